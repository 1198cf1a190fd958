/*
 * Carries the one required PlaylistEntity argument for a playlist details screen and rebuilds it
 * from a navigation Bundle. fromBundle checks the key, the type and the value in turn, throwing on
 * each failure. As a result, a built instance always holds a non-null entity. Equality and hashing
 * depend only on that entity.
 */
package app.ui.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cc.elrotia.app.vo.PlaylistEntity
import java.io.Serializable

class PlaylistDetailsArgs(
        val playlistEntity: PlaylistEntity
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistDetailsArgs {
            // The class loader is set so a Parcelable entity can be unpacked from the bundle.
            bundle.classLoader = PlaylistDetailsArgs::class.java.classLoader
            val __argPlaylistEntity : PlaylistEntity?
            if (bundle.containsKey("argPlaylistEntity")) {
                // Checks run in this order: missing key, a type that is neither Parcelable nor
                // Serializable, then a null value. Each ends in its own exception.
                if (Parcelable::class.java.isAssignableFrom(PlaylistEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaylistEntity::class.java)) {
                    __argPlaylistEntity = bundle.get("argPlaylistEntity") as PlaylistEntity?
                    if (__argPlaylistEntity == null) {
                        throw IllegalArgumentException("Argument \"argPlaylistEntity\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PlaylistEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argPlaylistEntity\" is missing and does not have an android:defaultValue")
            }
            return PlaylistDetailsArgs(__argPlaylistEntity)
        }
    }

    /**
     * Two instances are equal only when they are of exactly the same class and hold equal
     * entities, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PlaylistDetailsArgs

        if (playlistEntity != other.playlistEntity) return false

        return true
    }

    override fun hashCode(): Int {
        return playlistEntity.hashCode()
    }

    override fun toString(): String {
        return "PlaylistDetailsFragmentArgs(argPlaylistEntity=$playlistEntity)"
    }
}
