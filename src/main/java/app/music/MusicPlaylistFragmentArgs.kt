/*
 * Holds the category, display name and image URL that a playlist destination receives, and
 * rebuilds them from a Bundle. Category and display name default to "Top tracks", and the image
 * URL defaults to an empty string.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavArgs

data class MusicPlaylistFragmentArgs(
    val category: String = "Top tracks",
    val displayName: String = "Top tracks",
    val imgUrl: String = ""
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MusicPlaylistFragmentArgs {
            // Each key is read on its own, so a Bundle holding only category "Pop" yields ("Pop",
            // "Top tracks", ""). A key that is present with a null value throws
            // IllegalArgumentException.
            bundle.setClassLoader(MusicPlaylistFragmentArgs::class.java.classLoader)
            var parcelableCategory = "Top tracks"
            if (bundle.containsKey("category")) {
                parcelableCategory = bundle.getString("category")
                    ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            }
            var parcelableDisplayName = "Top tracks"
            if (bundle.containsKey("displayName")) {
                parcelableDisplayName = bundle.getString("displayName")
                    ?: throw IllegalArgumentException("Argument \"displayName\" is marked as non-null but was passed a null value.")
            }
            var parcelableImgUrl = ""
            if (bundle.containsKey("imgUrl")) {
                parcelableImgUrl = bundle.getString("imgUrl")
                    ?: throw IllegalArgumentException("Argument \"imgUrl\" is marked as non-null but was passed a null value.")
            }
            return MusicPlaylistFragmentArgs(parcelableCategory, parcelableDisplayName, parcelableImgUrl)
        }
    }
}
