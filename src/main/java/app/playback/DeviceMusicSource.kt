/*
 * Scans the device's audio store for music tracks and turns them into the playback queue's song
 * list. fetchMediaData runs on the IO dispatcher and first marks the queue as initializing. It
 * reads each matching row into a DeviceMedia, stores the finished list in deviceMedia, and builds
 * one MediaMetadataCompat per track for setSongs. It also copies title and content URI pairs into
 * libraryMedia and then into the LibraryDao. The state becomes initialized only after all these
 * steps, so anything waiting on that state sees every list already filled.
 */
package app.playback

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import app.dao.LibraryDao
import cc.elrotia.app.ui.download.PlaybackQueue
import cc.elrotia.app.ui.download.PlaybackQueue.PlayerState
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.app.vo.LibraryMedia
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CopyOnWriteArrayList

class DeviceMusicSource(
    private val contextWrapper: DeviceMediaRepository,
    private val repository: LibraryDao) : PlaybackQueue() {

    /**
     * Assigned once per fetch, after the cursor loop, from a copy of the collected rows, so it
     * never holds a list that is still being filled.
     */
    var deviceMedia: List<DeviceMedia> = ArrayList()
    /**
     * Cleared at the start of each fetch and refilled one entry per track while the metadata is
     * built, so during a fetch it can be empty or only partly filled.
     */
    var libraryMedia = CopyOnWriteArrayList<LibraryMedia>()

    override suspend fun fetchMediaData() {
        withContext(Dispatchers.IO) {
            Timber.i("TAG_MUSIC_PLAYER, fetchMediaData")
            setState(PlayerState.STATE_INITIALIZING)
            libraryMedia.clear()
            Timber.d("getMedia")

            val deviceResult = ArrayList<DeviceMedia>()

            // Any exception from the query or the loop is reported and swallowed; rows added
            // before the failure stay in deviceResult and still reach the song list.
            try {
                val projection = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATA)
                // Keeps only rows that the media store flags as music; sorting by date added,
                // newest first, sets the queue order.
                val selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0"
                val sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC"

                contextWrapper.context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    null,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                    val albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                    val dateModifiedColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                    val durationColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                    val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

                    while (cursor.moveToNext()) {
                        val fileSize = cursor.getLong(sizeColumn)
                        val id = cursor.getLong(idColumn)
                        val albumId = cursor.getLong(albumIdColumn)
                        // A null or empty artist, album or path becomes a single space; the title
                        // is taken as stored, without this replacement.
                        val artist =
                            if (cursor.getString(artistColumn).isNullOrEmpty()) " " else cursor.getString(artistColumn)
                        val album =
                            if (cursor.getString(albumColumn).isNullOrEmpty()) " " else cursor.getString(albumColumn)
                        val duration = cursor.getLong(durationColumn)
                        val data = if (cursor.getString(dataColumn).isNullOrEmpty()) " " else cursor.getString(dataColumn)
                        val title = cursor.getString(titleColumn)
                        val coverPath = contextWrapper.getAlbumCoverPath(contextWrapper.context.contentResolver, albumId)

                        // The collection URI with the row id appended; for example, id 42 gives
                        // the external audio URI followed by /42.
                        val contentUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
                        )
                        // Integer division truncates the duration, so 215900 ms is stored as 215.
                        val media = DeviceMedia(
                            id = id,
                            title = title,
                            artistName = artist,
                            albumId = albumId,
                            albumName = album,
                            coverPath = coverPath,
                            contentUri = contentUri,
                            lastModified = cursor.getLong(dateModifiedColumn),
                            // milliseconds to seconds
                            duration = duration / 1000,
                            filePath = data
                        )
                        deviceResult.add(media)

                        Timber.i("Sam, add $media, fileSize: $fileSize")
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                Timber.i("e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            deviceMedia = deviceResult.toList()

            // The map builds the metadata list and also appends a LibraryMedia for each track, so
            // both lists keep the order of deviceMedia.
            val metadataList = deviceMedia.map {
                libraryMedia.add(LibraryMedia(title = it.title, contentUri = it.contentUri.toString()))
                MediaMetadataCompat.Builder().apply {
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        it.coverPath
                    )
                    // Media id and media URI both carry the DATA file path, not the content URI,
                    // so a row with no path gets a single space in both.
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.filePath)
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.title)
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    putString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                        it.filePath
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                        "library"
                    )
                }.build()
            }

            setSongs(metadataList)

            try{
                // The table is replaced only when the scan found tracks, so an empty or failed
                // scan leaves the previous rows in place; a storage error is only logged, and the
                // state still reaches initialized.
                if (libraryMedia.isNotEmpty()) {
                    repository.clearAll()
                    repository.insertAllMedia(libraryMedia)
                }
            }catch (e: Exception){
                Timber.e(e)
            }

            Timber.d("DeviceMusicSource fetchMediaData songs size:"+songs.size)

            setState(PlayerState.STATE_INITIALIZED)
        }
    }
}
