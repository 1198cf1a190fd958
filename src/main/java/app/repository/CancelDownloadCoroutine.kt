/*
 * Cancels a download. It builds the .part and .ytdl paths next to the record's downloaded file,
 * logs them, deletes both through deleteAudioFile, and only then removes the record's row through
 * the repository.
 */
package app.repository

import android.content.Context
import app.media.deleteAudioFile
import app.media.findDownloadedFile
import cc.elrotia.app.vo.DownloadRecord
import java.io.File
import timber.log.Timber

class CancelDownloadCoroutine(
    private val record: DownloadRecord,
    private val context: Context,
    private val repository: DownloadRecordRepository
) {
    suspend operator fun invoke() {
        // The suffix is added to the full path, so song.mp3 becomes song.mp3.part rather than
        // song.part.
        val partFile = File(record.findDownloadedFile().absolutePath + ".part")
        val ytdlFile = File(record.findDownloadedFile().absolutePath + ".ytdl")

        Timber.run {
            d(".part file: ${partFile.toURI()}, $partFile")
            d(".ytdl file: ${ytdlFile.toURI()}, $ytdlFile")
        }

        deleteAudioFile(context, partFile.absolutePath)
        deleteAudioFile(context, ytdlFile.absolutePath)
        repository.delete(record)
    }
}
