package progress

import cc.elrotia.app.worker.YtGetInfoWorker
import cc.elrotia.app.worker.infoPidJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes the id of the yt-dlp process that reads the info and stores it in the record, so the
 * process can be stopped.
 */
class ProgressCallback(
    private val scope: CoroutineScope,
    private val worker: YtGetInfoWorker,
    private val url: String,
    private val formatId: String,
    private val videoHeight: String,
    private val audioAsr: Int
) : (String) -> Unit {
    override fun invoke(id: String) {
        scope.launch { worker.infoPidJob(id, url, formatId, videoHeight, audioAsr) }
    }
}
