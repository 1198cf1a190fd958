/*
 * Runs the repository delete step for a record on the repository's dispatcher, then sends the
 * music service a REFRESH_REMOVE command with the downloaded file's absolute path under
 * REFRESH_REMOVE_URI. The command is sent only after the delete step has returned.
 */
package app.download.glue

import androidx.core.os.bundleOf
import app.media.findDownloadedFile
import app.repository.DeleteDownloadCoroutine
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.withContext

suspend fun DownloadViewModel.deleteDownloadCoroutine(downloadRecord: DownloadRecord) {
    withContext(
        repoDownloadRecord.dispatcher) {
        DeleteDownloadCoroutine(downloadRecord, getApplication(), repoDownloadRecord)()
    }
    val absolutePath = downloadRecord.findDownloadedFile().absolutePath
    musicServiceConnection.sendCommand(
        "REFRESH_REMOVE",
        bundleOf(
            "REFRESH_REMOVE_URI" to absolutePath
        )
    )
}
