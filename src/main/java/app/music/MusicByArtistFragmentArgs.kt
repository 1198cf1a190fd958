/*
 * Holds the two string arguments a navigation destination receives and rebuilds them from the
 * argument Bundle, falling back to empty strings for any key that is absent.
 */
package app.music

import android.os.Bundle
import androidx.navigation.NavArgs

data class MusicByArtistFragmentArgs(
    val artist: String = "",
    val avatar: String = ""
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MusicByArtistFragmentArgs {
            bundle.setClassLoader(MusicByArtistFragmentArgs::class.java.classLoader)
            var parcelableArtist = ""
            // A missing key keeps the default, but a key that is present with a null value is
            // rejected with IllegalArgumentException instead of being replaced by the default.
            if (bundle.containsKey("artist")) {
                parcelableArtist = bundle.getString("artist")
                    ?: throw IllegalArgumentException("Argument \"artist\" is marked as non-null but was passed a null value.")
            }
            var parcelableAvatar = ""
            if (bundle.containsKey("avatar")) {
                parcelableAvatar = bundle.getString("avatar")
                    ?: throw IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.")
            }
            return MusicByArtistFragmentArgs(parcelableArtist, parcelableAvatar)
        }
    }
}
