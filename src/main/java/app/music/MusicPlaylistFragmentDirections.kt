/*
 * Describes the navigation action from the playlist screen to the web view screen and offers a
 * factory that builds it.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class MusicPlaylistFragmentDirections private constructor() {
    
    data class ActionMusicPlaylistToWebview(
        val argUrl: String = "",
        val argFrom: String = "",
        val argIsSearch3: Boolean = false
    ) : NavDirections {
        
        override fun getActionId() = R.id.action_music_playlist_to_webview
        
        /**
         * Every argument is written, defaults included, so a reader checking containsKey finds all
         * three.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("argUrl", argUrl)
            result.putString("argFrom", argFrom)
            result.putBoolean("argIsSearch3", argIsSearch3)
            return result
        }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections, with the same defaults as the data class, so
         * callers can pass it straight to NavController.navigate.
         */
        fun actionMusicPlaylistToWebview(
            argUrl: String = "",
            argFrom: String = "",
            argIsSearch3: Boolean = false
        ): NavDirections = ActionMusicPlaylistToWebview(argUrl, argFrom, argIsSearch3)
    }
}
