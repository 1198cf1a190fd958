/*
 * Runs the repository cancel step for a record on the repository's dispatcher, then, once that
 * step returns, kills the record's download process by its processId.
 */
package app.download.glue

import app.download.killProcess
import app.repository.CancelDownloadCoroutine
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.withContext

suspend fun DownloadViewModel.cancelDownloadCoroutine(downloadRecord: DownloadRecord) {
    withContext(
        repoDownloadRecord.dispatcher) {
        CancelDownloadCoroutine(downloadRecord, getApplication(), repoDownloadRecord)()
    }
    killProcess(downloadRecord.processId)
}
