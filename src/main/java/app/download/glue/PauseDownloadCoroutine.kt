package app.download.glue

import app.download.killProcess
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import pj.Logger

/**
 * The record is marked paused (status 2) before its worker process is killed by id.
 */
fun DownloadViewModel.pauseDownloadCoroutine(downloadRecord: DownloadRecord) {
    // Status 2: paused
    updateStatus(downloadRecord, 2, true)
    Logger.log("pauseDownload pid: ${downloadRecord.processId}")
    killProcess(downloadRecord.processId)
}
