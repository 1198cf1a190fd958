/*
 * Rebuilds the required genre_list argument from a navigation Bundle into a typed value.
 * fromBundle returns only when the key is present, the type can be stored in a Bundle, and the
 * stored value is non-null. In every other case it throws.
 */
package app.music

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cc.elrotia.app.dto.CategoryList
import java.io.Serializable

data class MoreGenreFragmentArgs(
    val genreList: CategoryList
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreGenreFragmentArgs {
            // The Bundle needs the app's class loader to unmarshal app classes such as
            // CategoryList.
            bundle.classLoader = MoreGenreFragmentArgs::class.java.classLoader
            val __genreList : CategoryList?
            if (bundle.containsKey("genre_list")) {
                // The check is made on the declared class through reflection, not on the stored
                // value.
                if (Parcelable::class.java.isAssignableFrom(CategoryList::class.java) ||
                    Serializable::class.java.isAssignableFrom(CategoryList::class.java)) {
                    __genreList = bundle.get("genre_list") as CategoryList?
                } else {
                    throw UnsupportedOperationException(CategoryList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__genreList == null) {
                    throw IllegalArgumentException("Argument \"genre_list\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"genre_list\" is missing and does not have an android:defaultValue")
            }
            return MoreGenreFragmentArgs(__genreList)
        }
    }
}
