/*
 * Handles taps on two Me-screen rows chosen by kind: 0 logs an "update" event and starts an update
 * check, and any other value logs "about" and navigates to About.
 */
package app.ui.nav

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import analytics.Analytics
import app.download.navigateIfDestinationExists
import app.ui.callbacks.UpdateInfoListener
import cc.elrotia.app.ui.me.MeFragment
import cc.elrotia.audiodownloader.R
import com.google.android.play.core.tasks.TaskExecutors

/**
 * Click handler of the Me rows that need the fragment: kind 0 checks for an update, kind 1 opens
 * About.
 */
class MeClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            Analytics.logEvent("update")
            // Build flavor check, as in MeFragment.onResume
            if ("online" == "online") {
                // Set before the request, because UpdateInfoListener acts on the result only while
                // this flag is true and then clears it.
                fragment.updateCheckPending = true
                // Delivered on the main thread, so the listener can touch the fragment and its
                // views.
                fragment.appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoListener(fragment))
            } else {
                fragment.offlineCheckPending = true
                fragment.viewModel.checkOfflineUpdate()
            }
        } else {
            Analytics.logEvent("about")
            NavHostFragment.findNavController(fragment).navigateIfDestinationExists(ActionOnlyNavDirections(R.id.action_me_to_about))
        }
    }
}
