package app.repository

import android.content.Context
import app.media.AppUtils
import cc.elrotia.app.vo.DownloadRecord
import java.io.File
import pj.a_2

class CancelDownloadCoroutine(
    private val record: DownloadRecord,
    private val context: Context,
    private val repository: DownloadRecordRepository
) {
    suspend operator fun invoke() {
        // Cancelling removes the in-progress .part and .ytdl files beside the final path, not the
        // final file itself.
        val partFile = File(AppUtils.findDownloadedFile(record).absolutePath + ".part")
        val ytdlFile = File(AppUtils.findDownloadedFile(record).absolutePath + ".ytdl")

        a_2.a.run {
            a(".part file: ${partFile.toURI()}, $partFile")
            a(".ytdl file: ${ytdlFile.toURI()}, $ytdlFile")
        }

        AppUtils.deleteAudioFile(context, partFile.absolutePath)
        AppUtils.deleteAudioFile(context, ytdlFile.absolutePath)
        // The record is deleted only after both file deletions return.
        repository.delete(record)
    }
}
