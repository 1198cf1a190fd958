/*
 * Marks a record paused through updateStatus, logs its process id, then kills that process. The
 * status is set before the kill.
 */
package app.download.glue

import app.download.killProcess
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import timber.log.Timber

fun DownloadViewModel.pauseDownloadCoroutine(downloadRecord: DownloadRecord) {
    // Status 2: paused
    updateStatus(downloadRecord, 2, true)
    Timber.d("pauseDownload pid: ${downloadRecord.processId}")
    killProcess(downloadRecord.processId)
}
