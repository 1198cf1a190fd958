/*
 * Builds the navigation action from the top-artist screen to the music-by-artist screen, carrying
 * the artist and avatar strings as Bundle arguments under the keys "artist" and "avatar". The
 * companion factory and the no-argument constructor fill in defaults.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class TopArtistFragmentDirections {

    data class ActionTopArtistToMusicByArtist(
        val artist: String,
        val avatar: String,
    ) : NavDirections {
        constructor() : this("", "")

        override fun getActionId(): Int =
            R.id.action_top_artist_to_music_by_artist

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("artist", this.artist)
                result.putString("avatar", this.avatar)
                return result
            }
    }

    companion object {
        fun actionTopArtistToMusicByArtist(artist: String = "", avatar: String = ""): NavDirections =
            ActionTopArtistToMusicByArtist(artist, avatar)
    }

}
