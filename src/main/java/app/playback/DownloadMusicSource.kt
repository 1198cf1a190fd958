package app.playback

import android.support.v4.media.MediaMetadataCompat
import app.dao.DownloadRecordDao
import app.media.AppUtils
import cc.elrotia.app.ui.download.PlaybackQueue
import cc.elrotia.app.ui.download.PlaybackQueue.PlayerState
import cc.elrotia.app.vo.DownloadRecord
import app.media.h
import pj.a_2
import sh.k0_2

/**
 * Builds the playback queue from saved download records.
 */
class DownloadMusicSource(private val downloadRepository: DownloadRecordDao) : PlaybackQueue() {

    var downloadRecords: List<DownloadRecord> = listOf()

    override suspend fun fetchMediaData() {
        h(k0_2.b) {
            a_2.a.c("TAG_MUSIC_PLAYER, fetchMediaData")
            state = PlayerState.STATE_INITIALIZING

            // Every fetch reloads all records, replacing the previous list; queue order follows
            // getAll.
            downloadRecords = downloadRepository.getAll()

            val metadataList = downloadRecords.map {
                MediaMetadataCompat.b_2().apply {
                    d(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        it.thumbnail
                    )
                    // Media id and media URI are both the absolute path of the downloaded file;
                    // the description carries the record's source url.
                    d(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                        AppUtils.findDownloadedFile(it).absolutePath
                    )
                    d(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.title)
                    d(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    d(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                        AppUtils.findDownloadedFile(it).absolutePath
                    )
                    d(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                        it.url
                    )
                }.a()
            }

            songs = metadataList

            a_2.a.a("DownloadMusicSource fetchMediaData songs size:"+songs.size)

            // Set only after songs has been assigned.
            state = PlayerState.STATE_INITIALIZED
        }
    }
}
