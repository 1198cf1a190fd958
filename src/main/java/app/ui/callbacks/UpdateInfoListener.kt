package app.ui.callbacks

import app.download.isNetworkAvailable
import app.util.showToast
import cc.elrotia.app.ui.me.MeFragment
import cc.elrotia.audiodownloader.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Receives Play's update info for MeFragment. Only a check that the user asked for acts on it: an
 * available update starts the update flow. The automatic check on resume only clears the pending
 * flag, as MeObserver does with the offline info.
 */
class UpdateInfoListener(private val fragment: MeFragment) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        val pending = fragment.updateCheckPending
        fragment.updateCheckPending = false
        if (!fragment.isAdded || !pending) {
            return
        }
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            fragment.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, fragment.requireActivity(), REQUEST_CODE_UPDATE)
        } else if (!fragment.requireContext().isNetworkAvailable()) {
            fragment.showToast(R.string.toast_alert_no_network)
        }
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1001
    }
}
