/*
 * Deletes a download. It finds the record's downloaded file, logs its URI and path, deletes it
 * through deleteAudioFile, and then removes the matching row with the repository's delete.
 */
package app.repository

import android.content.Context
import app.media.deleteAudioFile
import app.media.findDownloadedFile
import cc.elrotia.app.vo.DownloadRecord
import timber.log.Timber

class DeleteDownloadCoroutine(
    private val record: DownloadRecord,
    private val context: Context,
    private val repository: DownloadRecordRepository
) {
    suspend operator fun invoke() {
        val downloadedFile = record.findDownloadedFile()
        Timber.d("deleteDownload: ${downloadedFile.toURI()}, $downloadedFile")
        deleteAudioFile(context, downloadedFile.absolutePath)
        repository.delete(record)
    }
}
