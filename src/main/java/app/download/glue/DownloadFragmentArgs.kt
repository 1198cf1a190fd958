/*
 * Reads this screen's navigation arguments from a Bundle, where the only argument, argFileUri, is
 * optional and null when absent.
 */
package app.download.glue

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadFragmentArgs(val argFileUri: String? = null) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = DownloadFragmentArgs::class.java.classLoader
            val __argFileUri : String?
            if (bundle.containsKey("argFileUri")) {
                __argFileUri = bundle.getString("argFileUri")
            } else {
                __argFileUri = null
            }
            return DownloadFragmentArgs(__argFileUri)
        }
    }
}
