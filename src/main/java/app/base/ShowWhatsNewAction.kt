/*
 * Shows the updated-user what's-new dialog at most once per stored version. When the saved
 * SHOWED_WHATSNEW_VERSION is below 111, it stores 111 and navigates to the dialog; otherwise it
 * sets updateChecked.
 */
package app.base

import androidx.core.content.edit
import app.download.navigateIfDestinationExists
import cc.elrotia.app.MainActivity
import cc.elrotia.app.ui.dialog.WhatsNewDialogType

internal class ShowWhatsNewAction(
    private val activity: MainActivity
) : () -> Unit {
    override operator fun invoke() {
        // Build flavour check
        if ("online" == "offline") {
            // On new installs SHOWED_WHATSNEW_VERSION reads as zero
            if (activity.pref.preferences.getInt("SHOWED_WHATSNEW_VERSION", 0) < 111) {
                // The version is saved before navigating, so the next call sees 111 and does not
                // show the dialog again.
                activity.pref.preferences.edit {
                    putInt("SHOWED_WHATSNEW_VERSION", 111)
                }
                activity.navController.navigateIfDestinationExists(
                    NavGraphDirections.actionGlobalWhatsNewDialog(WhatsNewDialogType.UpdatedUser)
                )
            } else activity.updateChecked = true
        } else return
    }
}
