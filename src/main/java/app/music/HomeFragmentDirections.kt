/*
 * Describes the navigation action from the home screen to the playlist screen. It carries
 * category, displayName and imgUrl as string arguments, and omitted ones fall back to the
 * defaults. The outer class cannot be instantiated and only groups the action type.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class HomeFragmentDirections private constructor() {
    data class ActionGenreToPlaylist(
        val category: String = "Top tracks",
        val displayName: String = "Top tracks",
        val imgUrl: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_genre_to_playlist

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle keys must match the argument names the destination reads back.
            result.putString("category", this.category)
            result.putString("displayName", this.displayName)
            result.putString("imgUrl", this.imgUrl)
            return result
        }
    }

    companion object
}
