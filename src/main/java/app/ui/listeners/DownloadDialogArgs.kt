/*
 * Holds the clipboard download dialog's navigation arguments, a URL and an intent flag, and
 * rebuilds them from a Bundle, falling back to a default for each absent key.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClipboardDownloadDialogFragmentArgs(
    val argUrl: String = "",
    val argIsFromIntent: Boolean = false,
) : NavArgs {
    /** The flag under the name the clipboard observer reads. */
    @JvmField val fromIntent = argIsFromIntent

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClipboardDownloadDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ClipboardDownloadDialogFragmentArgs::class.java.classLoader
            val __argUrl : String?
            if (bundle.containsKey("argUrl")) {
                __argUrl = bundle.getString("argUrl")
                // A URL key that is present but null is rejected instead of defaulted, so only an
                // absent key yields the empty string.
                if (__argUrl == null) {
                    throw IllegalArgumentException("Argument \"argUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                __argUrl = ""
            }
            val __argIsFromIntent : Boolean
            if (bundle.containsKey("argIsFromIntent")) {
                __argIsFromIntent = bundle.getBoolean("argIsFromIntent")
            } else {
                __argIsFromIntent = false
            }
            return ClipboardDownloadDialogFragmentArgs(__argUrl, __argIsFromIntent)
        }
    }
}
