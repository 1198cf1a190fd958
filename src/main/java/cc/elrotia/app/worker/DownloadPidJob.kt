/*
 * Logs a download worker's process id and stores it on the download record matched by source,
 * path, original file name and index.
 */
package cc.elrotia.app.worker

import timber.log.Timber

suspend fun YtDownloadWorker.downloadPidJob(
    id: String,
    source: String,
    path: String,
    originalFileName: String,
    index: Int
) {
    Timber.d("download worker process id: $id")
    repoDownloadRecord.updateProgressId(
        source,
        path,
        originalFileName,
        index,
        id
    )
}
