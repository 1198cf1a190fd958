/*
 * Gives the discover screen its navigation actions as NavDirections objects, each pairing an
 * action ID with a Bundle of its arguments. A caller builds one object and passes it to
 * NavController.navigate, which reads `getActionId` and `getArguments`. Three actions take only
 * strings and booleans. The genre action carries a CategoryList object, which must be Parcelable
 * or Serializable to be put into the Bundle. Every class compares, hashes and prints by its
 * argument values, so two objects with the same arguments are equal.
 */
package app.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cc.elrotia.app.dto.CategoryList
import cc.elrotia.audiodownloader.R
import java.io.Serializable

/**
 * A collection of classes that can be used to navigate to another [androidx.navigation.NavDestination]
 * using this actions graph. This collection of classes can be supplied to
 * [androidx.navigation.NavController.navigate] to navigate to its corresponding destination.
 */
public class DiscoverDirections private constructor() {

    /**
     * Only the webview action has a factory here, and all its arguments default to empty strings
     * or false. The other action classes are built with their own constructors.
     */
    public companion object {
        /**
         * Navigates to destination with action R.id.action_discover_to_webview
         */
        public fun actionDiscoverToWebview(
            argUrl: String = "",
            argFrom: String = "",
            argIsSearch3: Boolean = false,
        ): NavDirections = ActionDiscoverToWebview(
            argUrl,
            argFrom,
            argIsSearch3,
        )
    }

    /**
     * This action carries three strings under the keys `category`, `displayName` and `imgUrl`, and
     * the destination reads them back by those keys.
     */
    public class ActionDiscoverToMusicPlaylist(
        public val category: String,
        public val displayName: String,
        public val imgUrl: String,
    ) : NavDirections {
        /**
         * With no arguments, both the category and the display name are "Top tracks" and the image
         * URL is empty.
         */
        public constructor() : this("Top tracks", "Top tracks", "")

        public override fun getActionId(): Int =
            R.id.action_discover_to_music_playlist

        /**
         * A fresh Bundle is built on each call, so changes to a returned Bundle don't carry over
         * to later calls.
         */
        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("category", this.category)
                result.putString("displayName", this.displayName)
                result.putString("imgUrl", this.imgUrl)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false
            other as ActionDiscoverToMusicPlaylist
            if (category != other.category) return false
            if (displayName != other.displayName) return false
            if (imgUrl != other.imgUrl) return false
            return true
        }

        /**
         * The fields are folded with a factor of 31 in declaration order. With field hashes a, b
         * and c the result is (a*31 + b)*31 + c, so equal objects under `equals` get equal hashes.
         */
        public override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + imgUrl.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionDiscoverToMusicPlaylist(category=$category, displayName=$displayName, imgUrl=$imgUrl)"
    }

    /**
     * This has the same shape and keys as the playlist action but a different action ID. Its
     * no-arg defaults are "Top Artist" with an empty image URL.
     */
    public class ActionDiscoverToTopArtist(
        public val category: String,
        public val displayName: String,
        public val imgUrl: String,
    ) : NavDirections {
        public constructor() : this("Top Artist", "Top Artist", "")

        public override fun getActionId(): Int =
            R.id.action_discover_to_top_artist

        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("category", this.category)
                result.putString("displayName", this.displayName)
                result.putString("imgUrl", this.imgUrl)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false
            other as ActionDiscoverToTopArtist
            if (category != other.category) return false
            if (displayName != other.displayName) return false
            if (imgUrl != other.imgUrl) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + imgUrl.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionDiscoverToTopArtist(category=$category, displayName=$displayName, imgUrl=$imgUrl)"
    }

    /**
     * There is no no-arg constructor, because a CategoryList has no default value and must always
     * be passed in.
     */
    public class ActionDiscoverToMoreGenre(
        public val genreList: CategoryList,
    ) : NavDirections {
        public override fun getActionId(): Int =
            R.id.action_discover_to_more_genre

        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The type check runs each time the arguments are requested. If CategoryList is
                // both Parcelable and Serializable, it goes in as Parcelable. If it is neither,
                // the exception comes from `getArguments`, not from building the action.
                if (Parcelable::class.java.isAssignableFrom(CategoryList::class.java)) {
                    result.putParcelable("genre_list", this.genreList as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CategoryList::class.java)) {
                    result.putSerializable("genre_list", this.genreList as Serializable)
                } else {
                    throw UnsupportedOperationException(CategoryList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false
            other as ActionDiscoverToMoreGenre
            // Equality, and the hash below, depend on how CategoryList itself defines `equals` and
            // `hashCode`.
            if (genreList != other.genreList) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = genreList.hashCode()
            return result
        }

        public override fun toString(): String = "ActionDiscoverToMoreGenre(genreList=$genreList)"
    }

    /**
     * This carries a URL, a source tag and a search flag to the webview destination.
     */
    public class ActionDiscoverToWebview(
        public val argUrl: String,
        public val argFrom: String,
        public val argIsSearch3: Boolean,
    ) : NavDirections {
        /**
         * The no-arg constructor gives the same values as the companion factory's defaults.
         */
        public constructor() : this("", "", false)

        public override fun getActionId(): Int =
            R.id.action_discover_to_webview

        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("argUrl", this.argUrl)
                result.putString("argFrom", this.argFrom)
                // The flag goes in with `putBoolean`, so the destination must read it as a boolean
                // under `argIsSearch3`.
                result.putBoolean("argIsSearch3", this.argIsSearch3)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false
            other as ActionDiscoverToWebview
            if (argUrl != other.argUrl) return false
            if (argFrom != other.argFrom) return false
            if (argIsSearch3 != other.argIsSearch3) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = argUrl.hashCode()
            result = 31 * result + argFrom.hashCode()
            // The Boolean adds 1 for true and 0 for false at the last step. Two actions that
            // differ only in the flag therefore have hashes exactly 1 apart.
            result = 31 * result + (if (argIsSearch3) 1 else 0)
            return result
        }

        public override fun toString(): String =
            "ActionDiscoverToWebview(argUrl=$argUrl, argFrom=$argFrom, argIsSearch3=$argIsSearch3)"
    }
}
