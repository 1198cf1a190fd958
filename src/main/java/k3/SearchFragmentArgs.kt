/*
 * Navigation arguments for SearchFragment, read from a Bundle that carries one nullable string,
 * argUrl.
 */
package k3

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(val argUrl: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            // Only a missing key throws; a key that maps to null yields argUrl == null.
            if (!bundle.containsKey("argUrl")) {
                throw IllegalArgumentException("Required argument \"argUrl\" is missing and does not have an android:defaultValue")
            }
            val argUrl = bundle.getString("argUrl")
            return SearchFragmentArgs(argUrl)
        }
    }
}
