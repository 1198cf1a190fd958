/*
 * Builds navigation directions for two actions. Each companion factory returns a data class
 * implementing NavDirections, which pairs a fixed action id with a Bundle holding its one
 * argument. The navigation component reads getActionId and getArguments when such a direction is
 * passed to navigate. Because these are data classes, two directions with equal arguments compare
 * equal.
 */
package app.download.glue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.audiodownloader.R
import java.io.Serializable

class DownloadFragmentDirections2 private constructor() {

    companion object {
        fun actionDownloadToPlaylistDetail(argPlaylistEntity: PlaylistEntity): NavDirections =
            ActionDownloadToPlaylistDetail(argPlaylistEntity)

        /**
         * argPlaylistId falls back to 1 when the caller passes nothing, the same default the data
         * class declares.
         */
        fun actionPlaylistDetailToAddSongs(argPlaylistId: Long = 1L): NavDirections =
            ActionPlaylistDetailToAddSongs(argPlaylistId)
    }

    data class ActionDownloadToPlaylistDetail(
        val argPlaylistEntity: PlaylistEntity
    ) : NavDirections {
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The check runs on the class at runtime. Parcelable is tried first, even if
                // Serializable is also implemented. Any other type throws only when the bundle is
                // built, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(PlaylistEntity::class.java)) {
                    result.putParcelable("argPlaylistEntity", this.argPlaylistEntity as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlaylistEntity::class.java)) {
                    result.putSerializable("argPlaylistEntity", this.argPlaylistEntity as Serializable)
                } else {
                    throw UnsupportedOperationException(PlaylistEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override fun getActionId() = R.id.action_download_to_playlist_detail
    }

    data class ActionPlaylistDetailToAddSongs(
        val argPlaylistId: Long = 1L
    ) : NavDirections {
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The destination must read this under the same key and as a Long.
                result.putLong("argPlaylistId", this.argPlaylistId)
                return result
            }
        override fun getActionId() = R.id.action_playlist_detail_to_add_songs
    }
}
