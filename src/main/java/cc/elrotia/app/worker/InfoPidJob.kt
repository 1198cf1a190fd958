package cc.elrotia.app.worker

import logging.Logger2

suspend fun YtGetInfoWorker.infoPidJob(
    id: String,
    source: String,
    path: String,
    originalFileName: String,
    index: Int
) {
    Logger2.log.debug("get info worker process id: $id")
    downloadRecordRepository.updateProgressId(
        source,
        path,
        originalFileName,
        index,
        id
    )
}
