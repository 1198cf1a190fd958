/*
 * Navigation arguments carrying one required SongEntity, rebuilt from a Bundle by fromBundle.
 * There is no default: a missing key, a SongEntity class that is neither Parcelable nor
 * Serializable, or a stored null each raise an exception instead of producing an instance.
 */
package app.ui.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cc.elrotia.app.vo.SongEntity
import java.io.Serializable

data class AddToPlaylistFragmentArgs(
        val argSongEntity: SongEntity
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToPlaylistFragmentArgs {
            bundle.classLoader = AddToPlaylistFragmentArgs::class.java.classLoader
            val argSongEntity: SongEntity?
            if (!bundle.containsKey("argSongEntity")) {
                throw IllegalArgumentException("Required argument \"argSongEntity\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(SongEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                            SongEntity::class.java
                    )
            ) {
                throw UnsupportedOperationException(SongEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get is untyped, so the cast allows null and the check below enforces the
                // non-null field.
                argSongEntity = bundle.get("argSongEntity") as SongEntity?
                if (argSongEntity == null) {
                    throw IllegalArgumentException("Argument \"argSongEntity\" is marked as non-null but was passed a null value.")
                }
            }
            return AddToPlaylistFragmentArgs(argSongEntity)
        }
    }
}
