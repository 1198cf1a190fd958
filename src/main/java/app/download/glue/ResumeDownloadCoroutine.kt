package app.download.glue

import app.work.core.WorkScheduler
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord

/**
 * Queues the download again with the record's saved format, size, bitrate, extension and source.
 */
suspend fun DownloadViewModel.resumeDownloadCoroutine(
    downloader: WorkScheduler,
    record: DownloadRecord,
) {
    repoVideoParser.download(
        downloader,
        link = record.url,
        title = record.title,
        formatId = record.formatId,
        heightSize = record.videoHeightSize,
        abrSize = record.abr,
        ext = record.fileExtension,
        downloadFrom = record.downloadFrom,
    )
    // Runs only after download() has returned, then updates the record with 0 and false.
    updateStatus(record, 0, false)
}
