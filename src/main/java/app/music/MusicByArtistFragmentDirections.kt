/*
 * Describes the navigation action from the artist screen to the web view screen, carrying a URL, a
 * source label and a search flag.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class MusicByArtistFragmentDirections private constructor() {
    
    data class ActionMusicByArtistToWebview(
        val argUrl: String = "",
        val argFrom: String = "",
        val argIsSearch3: Boolean = false
    ) : NavDirections {
        
        override fun getActionId() = R.id.action_music_by_artist_to_webview
        
        /**
         * All three keys are written even when they hold their defaults, so the receiving side
         * always finds them present.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("argUrl", argUrl)
            result.putString("argFrom", argFrom)
            result.putBoolean("argIsSearch3", argIsSearch3)
            return result
        }
    }

    companion object
}
