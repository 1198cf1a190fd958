package app.download2

import androidx.lifecycle.asFlow
import app.download.OneTimeEvent
import app.work.core.WorkResult
import app.work.impl.LiveWorkResult
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel

class VideoWithExpiredCollector(
    private val result: WorkResult,
    private val model: BottomSheetDownloadViewModel,
) {

    /**
     * The cast throws ClassCastException for any other WorkResult type. Collection never ends on
     * its own, so this suspends until the caller's scope is cancelled.
     */
    suspend fun run() {
        (result as LiveWorkResult).state.asFlow().collect { workState ->
            when (workState) {
                is WorkResult.State.Idle -> {
                    // 无任何操作
                }

                is WorkResult.State.Running -> {
                    // postValue is used because it is safe from any thread. Idle leaves the
                    // loading flag as it was.
                    model.loadState.postValue(OneTimeEvent(true))
                }

                is WorkResult.State.Finished -> {
                    model.loadState.postValue(OneTimeEvent(false))
                }
            }
        }
    }
}
