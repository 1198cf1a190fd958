/*
 * Builds the navigation action that opens the add-to-playlist screen, carrying one SongEntity. The
 * factory in the companion returns an ActionAddToPlaylist, whose getArguments packs the song into
 * a Bundle under "argSongEntity".
 */
package app.download.glue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import java.io.Serializable

class DownloadFragmentDirections {
    data class ActionAddToPlaylist(val argSongEntity: SongEntity) : NavDirections {
        override fun getActionId(): Int = R.id.action_add_to_playlist

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made on SongEntity's class at run time, and Parcelable is tried first;
            // Serializable is used only when the class does not implement Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SongEntity::class.java)) {
                result.putParcelable("argSongEntity", this.argSongEntity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SongEntity::class.java)) {
                result.putSerializable("argSongEntity", this.argSongEntity as Serializable)
            } else {
                // Thrown from getArguments, so the failure shows up when navigation asks for the
                // arguments, not when the action is built.
                throw UnsupportedOperationException(SongEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        fun actionDownloadFragmentToAddToPlaylistFragment(argSongEntity: SongEntity): NavDirections =
            ActionAddToPlaylist(argSongEntity)
    }
}
