package app.repository

import android.content.Context
import app.media.AppUtils
import cc.elrotia.app.vo.DownloadRecord
import pj.a_2

class DeleteDownloadCoroutine(
    private val record: DownloadRecord,
    private val context: Context,
    private val repository: DownloadRecordRepository
) {
    suspend operator fun invoke() {
        val downloadedFile = AppUtils.findDownloadedFile(record)
        a_2.a.a("deleteDownload: ${downloadedFile.toURI()}, $downloadedFile")
        // Removes the finished file, then its record. Cancel instead removes only the .part and
        // .ytdl files.
        AppUtils.deleteAudioFile(context, downloadedFile.absolutePath)
        repository.delete(record)
    }
}
