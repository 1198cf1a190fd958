package cc.elrotia.app.worker

import logging.Logger2

suspend fun YtDownloadWorker.downloadPidJob(
    id: String,
    source: String,
    path: String,
    originalFileName: String,
    index: Int
) {
    Logger2.log.debug("download worker process id: $id")
    recordRepository.updateProgressId(
        source,
        path,
        originalFileName,
        index,
        id
    )
}
