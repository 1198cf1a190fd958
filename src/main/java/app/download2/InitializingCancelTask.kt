package app.download2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class InitializingCancelTask {

    /**
     * Only logs the cancellation. No retry is queued, unlike the failure path.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) { // 确保在主线程执行
            Logger2.log("初始化被取消")
        }
    }

}
