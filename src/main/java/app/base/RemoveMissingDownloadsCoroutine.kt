package app.base

import app.log.Logger2
import app.media.AppUtils
import cc.elrotia.app.MainViewModel

internal class RemoveMissingDownloadsCoroutine(
    private val viewModel: MainViewModel
) {
    suspend fun execute() {
        // The DAO calls run on the caller's dispatcher; this method never switches context.
        val downloadRecords = viewModel.downloadRecordDao.getAll()

        for (recordedDownloadedItem in downloadRecords) {
            val osHasFile = AppUtils.findDownloadedFile(recordedDownloadedItem)

            if (!osHasFile.exists()) {
                val path = osHasFile.absolutePath
                Logger2.instance.log("File is not exist, remove record, path: $path")
                // Only the database record is removed, matched by url, formatId, videoHeightSize
                // and abr together.
                viewModel.downloadRecordDao.removeRecord(
                    recordedDownloadedItem.url, recordedDownloadedItem.formatId,
                    recordedDownloadedItem.videoHeightSize, recordedDownloadedItem.abr,
                )
            }
        }
    }
}
