package app.playback

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

/**
 * Reads what MediaStore keeps about device music outside the audio table.
 */
class DeviceMediaRepository(val context: Context, scope: CoroutineScope) {

    /** The album art file of the album, or "" when MediaStore holds none. */
    fun getAlbumCoverPath(contentResolver: ContentResolver, albumId: Long): String {
        contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
            MediaStore.Audio.Albums._ID + "=?",
            arrayOf(albumId.toString()),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(0) ?: ""
        }
        return ""
    }
}
