/*
 * Enqueues a stored DownloadRecord again through WorkManager, using its saved url, title, format,
 * size, extension and source. The record's abr is passed as videoFormat. It then calls
 * updateStatus with 0 and false.
 */
package app.download.glue

import androidx.work.WorkManager
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord

suspend fun DownloadViewModel.resumeDownloadCoroutine(
    downloader: WorkManager,
    record: DownloadRecord,
) {
    repoVideoParser.enqueueDownload(
        downloader,
        url = record.url,
        title = record.title,
        formatId = record.formatId,
        videoHeightSize = record.videoHeightSize,
        videoFormat = record.abr,
        fileExtension = record.fileExtension,
        downloadSource = record.downloadFrom,
    )
    updateStatus(record, 0, false)
}
