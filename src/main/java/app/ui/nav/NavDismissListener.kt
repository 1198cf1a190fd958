/*
 * Pops the navigation back stack when the feedback success dialog is dismissed.
 */
package app.ui.nav

import androidx.navigation.NavController
import app.download2.FeedbackSuccessDialog

class NavDismissListener(private val navController: NavController):
    FeedbackSuccessDialog.DismissListener
{
    override fun onDismiss() {
        navController.popBackStack()
    }
}
