/*
 * Deletes download records whose file no longer exists on storage. Each record from
 * getDownloadingRecords is resolved to a file with findDownloadedFile. When that file is missing,
 * the record matching url, formatId, videoHeightSize and abr is deleted.
 */
package app.base

import app.media.findDownloadedFile
import timber.log.Timber
import cc.elrotia.app.MainViewModel

internal class RemoveMissingDownloadsCoroutine(
    private val viewModel: MainViewModel
) {
    suspend fun execute() {
        val downloadRecords = viewModel.downloadRecordDao.getDownloadingRecords()

        for (recordedDownloadedItem in downloadRecords) {
            val osHasFile = recordedDownloadedItem.findDownloadedFile()

            if (!osHasFile.exists()) {
                val path = osHasFile.absolutePath
                Timber.d("File is not exist, remove record, path: $path")
                viewModel.downloadRecordDao.deleteRecord(
                    recordedDownloadedItem.url, recordedDownloadedItem.formatId,
                    recordedDownloadedItem.videoHeightSize, recordedDownloadedItem.abr,
                )
            }
        }
    }
}
