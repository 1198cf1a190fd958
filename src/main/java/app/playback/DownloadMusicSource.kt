/*
 * Builds the playback queue's song list from stored download records. fetchMediaData switches to
 * the IO dispatcher and marks the queue as initializing. It then takes the current record list,
 * maps each record to a MediaMetadataCompat, and hands the result to setSongs before marking the
 * queue as initialized.
 */
package app.playback

import android.support.v4.media.MediaMetadataCompat
import app.dao.DownloadRecordDao
import app.media.findDownloadedFile
import cc.elrotia.app.ui.download.PlaybackQueue
import cc.elrotia.app.ui.download.PlaybackQueue.PlayerState
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DownloadMusicSource(private val downloadRepository: DownloadRecordDao) : PlaybackQueue() {

    var downloadRecords: List<DownloadRecord> = listOf()

    override suspend fun fetchMediaData() {
        withContext(Dispatchers.IO) {
            Timber.i("TAG_MUSIC_PLAYER, fetchMediaData")
            setState(PlayerState.STATE_INITIALIZING)

            // first() suspends until the flow emits once and then stops collecting, so later
            // record changes appear only at the next fetch; an exception here propagates and
            // leaves the state at initializing.
            downloadRecords = downloadRepository.getAllRecords().first()

            val metadataList = downloadRecords.map {
                MediaMetadataCompat.Builder().apply {
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        it.thumbnail
                    )
                    // Media id and media URI are both the absolute path of the downloaded file,
                    // resolved separately for each key.
                    putString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                        it.findDownloadedFile().absolutePath
                    )
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.title)
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    putString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                        it.findDownloadedFile().absolutePath
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                        it.url
                    )
                }.build()
            }

            setSongs(metadataList)

            Timber.d("DownloadMusicSource fetchMediaData songs size:"+songs.size)

            setState(PlayerState.STATE_INITIALIZED)
        }
    }
}
