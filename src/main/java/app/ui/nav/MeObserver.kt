package app.ui.nav

import androidx.lifecycle.Observer
import app.base.TaskDispatcher
import app.download.glue.DialogClickListener
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.me.MeFragment
import cc.elrotia.audiodownloader.R

/**
 * Offline-flavor observers of MeFragment: kind 0 takes the update info, kind 1 the APK download
 * progress.
 */
class MeObserver(private val fragment: MeFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val info = value as? OfflineUpdateInfo ?: return
            // Only a check the user asked for opens the update flow, and only for a newer version.
            if (fragment.offlineCheckPending && info.versionCode > 111) {
                DialogClickListener(fragment, info).onClick(fragment.requireView().findViewById(R.id.text_update))
            }
            fragment.offlineCheckPending = false
        } else {
            TaskDispatcher(fragment).onValue(value)
        }
    }
}
