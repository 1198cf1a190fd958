/*
 * Builds the navigation actions that leave the playlist screens, each pairing an action id with an
 * argument Bundle. The holder class cannot be instantiated. Callers use the companion factories,
 * which return the two data classes as NavDirections.
 */
package app.ui.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import java.io.Serializable

class PlaylistNavDirections private constructor() {
  data class ActionPlaylistDetailToAddSongs(
    val argPlaylistId: Long = 1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_playlist_detail_to_add_songs

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("argPlaylistId", this.argPlaylistId)
      return result
    }
  }

  data class ActionAddToPlaylist(
    val argSongEntity: SongEntity
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_to_playlist

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tried before Serializable. If SongEntity is neither, the error surfaces when
      // getArguments is called, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(SongEntity::class.java)) {
        result.putParcelable("argSongEntity", this.argSongEntity as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SongEntity::class.java)) {
        result.putSerializable("argSongEntity", this.argSongEntity as Serializable)
      } else {
        throw UnsupportedOperationException(SongEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionPlaylistDetailToAddSongs(argPlaylistId: Long = 1L): NavDirections =
        ActionPlaylistDetailToAddSongs(argPlaylistId)

    fun actionAddToPlaylist(argSongEntity: SongEntity): NavDirections = ActionAddToPlaylist(argSongEntity)
  }
}
