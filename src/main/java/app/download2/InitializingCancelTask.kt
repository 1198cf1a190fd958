/*
 * Logs, on the main dispatcher, that initialization was cancelled, and suspends until that is
 * done.
 */
package app.download2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InitializingCancelTask {

    suspend fun run() {
        withContext(Dispatchers.Main) { // 确保在主线程执行
            Timber.d("初始化被取消")
        }
    }

}
