/*
 * Callback that finds the fragment's NavController, pops the dialog off the back stack first, and
 * then navigates to the global action only if that destination exists.
 */
package app.ui.listeners

import androidx.navigation.NavController
import app.base.WhatsNewDialogDirections
import app.download.navigateIfDestinationExists
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment
import androidx.navigation.fragment.NavHostFragment

/** Leaves the dialog and opens the next destination if it exists. */
class PopBackAction(
    val fragment: ClipboardDownloadDialogFragment
) : () -> Unit {
    override fun invoke() {
        val controller: NavController = NavHostFragment.findNavController(fragment)
        controller.popBackStack()
        controller.navigateIfDestinationExists(WhatsNewDialogDirections.globalAction())
    }
}
