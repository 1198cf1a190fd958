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
 * Receives Play's update info for MeFragment. An available update shows the red dot; when the
 * user asked for the check, the update flow starts.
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
