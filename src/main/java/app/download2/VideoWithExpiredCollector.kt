/*
 * Mirrors a WorkManager Operation's state into the view model's loadState as one-shot events: true
 * while IN_PROGRESS, false on SUCCESS or FAILURE. It casts to OperationImpl to turn its LiveData
 * state into a Flow, so run keeps collecting until the calling coroutine is cancelled.
 */
package app.download2

import androidx.lifecycle.asFlow
import app.download.OneTimeEvent
import androidx.work.Operation
import androidx.work.impl.OperationImpl
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel

class VideoWithExpiredCollector(
    private val result: Operation,
    private val model: BottomSheetDownloadViewModel,
) {

    /**
     * postValue is used so updates are accepted from whatever thread the collection runs on.
     */
    suspend fun run() {
        (result as OperationImpl).state.asFlow().collect { workState ->
            when (workState) {
                is Operation.State.FAILURE -> {
                    // 清除加载状态
                    model.loadState.postValue(OneTimeEvent(false))
                }

                is Operation.State.IN_PROGRESS -> {
                    model.loadState.postValue(OneTimeEvent(true))
                }

                is Operation.State.SUCCESS -> {
                    model.loadState.postValue(OneTimeEvent(false))
                }
            }
        }
    }
}
