/*
 * On the main dispatcher, logs that initialization failed and then asks YtdlpInitializer to
 * enqueue its init work for the given activity.
 */
package app.download2

import androidx.fragment.app.FragmentActivity
import app.download.YtdlpInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InitializingFailTask(
    private val activity: FragmentActivity,
) {

    suspend fun run() {
        withContext(Dispatchers.Main) { // 确保在主线程执行
            Timber.d("初始化失敗")
            YtdlpInitializer.enqueueInitWork(activity)
        }
    }

}
