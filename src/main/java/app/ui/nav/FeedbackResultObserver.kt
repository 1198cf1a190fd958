package app.ui.nav

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.download.addFragment
import app.download2.FeedbackSuccessDialog
import app.util.showToast
import cc.elrotia.app.ui.me.FeedbackFragment
import cc.elrotia.audiodownloader.R

/**
 * Takes the submit outcome of FeedbackFragment: success shows FeedbackSuccessDialog, which pops
 * the screen when dismissed; failure re-enables the submit button.
 */
class FeedbackResultObserver(private val fragment: FeedbackFragment, private val navController: NavController) :
    Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            val dialog = FeedbackSuccessDialog()
            dialog.dismissListener = NavDismissListener(navController)
            addFragment(fragment.childFragmentManager, dialog, "FeedbackSuccessDialog")
        } else {
            fragment.showToast(R.string.toast_error)
            fragment.view?.findViewById<View>(R.id.submit_btn)?.isEnabled = true
        }
    }
}
