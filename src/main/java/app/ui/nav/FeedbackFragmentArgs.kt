/*
 * Reads the feedback screen's navigation argument "from" out of a Bundle. A missing key falls back
 * to "1". A key that is present but holds null throws IllegalArgumentException instead of taking
 * the default.
 */
package app.ui.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val from: String = "1"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                __from = "1"
            }
            return FeedbackFragmentArgs(__from)
        }
    }
}
