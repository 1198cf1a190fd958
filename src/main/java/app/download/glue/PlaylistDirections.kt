/*
 * Builds the navigation action that adds a song to a playlist and carries one SongEntity argument.
 * The companion factory wraps the entity in ActionAddToPlaylist. That action reports
 * action_add_to_playlist as its id and builds a fresh arguments bundle that stores the entity
 * under "argSongEntity".
 */
package app.download.glue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import java.io.Serializable

class PlaylistDirections {
    data class ActionAddToPlaylist(val argSongEntity: SongEntity) : NavDirections {
        override fun getActionId() = R.id.action_add_to_playlist

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // Parcelable is checked first, so a class that is both Parcelable and Serializable is
            // stored as Parcelable. A class that is neither throws when the bundle is built, not
            // when the action is created.
            if (Parcelable::class.java.isAssignableFrom(SongEntity::class.java)) {
                bundle.putParcelable("argSongEntity", this.argSongEntity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SongEntity::class.java)) {
                bundle.putSerializable("argSongEntity", this.argSongEntity as Serializable)
            } else {
                throw UnsupportedOperationException(SongEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
    }

    companion object {
        fun actionAddToPlaylist(argSongEntity: SongEntity): NavDirections = ActionAddToPlaylist(argSongEntity)
    }
}
