/*
 * Navigation arguments for adding songs to a playlist, rebuilt from a Bundle by fromBundle, where
 * the playlist id defaults to 1 when the key is absent.
 */
package app.ui.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddSongsToPlaylistFragmentArgs(
        val argPlaylistId: Long = 1
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSongsToPlaylistFragmentArgs {
            // The class loader is set before reading so any unparcelled values resolve against
            // this app's classes.
            bundle.classLoader = AddSongsToPlaylistFragmentArgs::class.java.classLoader
            val argPlaylistId = if (bundle.containsKey("argPlaylistId")) {
                bundle.getLong("argPlaylistId")
            } else {
                1L
            }
            return AddSongsToPlaylistFragmentArgs(argPlaylistId)
        }
    }
}
