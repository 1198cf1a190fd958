package app.ui.nav

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import cc.elrotia.app.ui.me.SettingsFragment
import cc.elrotia.audiodownloader.R

/**
 * Row clicks of SettingsFragment: kind 0 toggles the download-complete sound switch, kind 2 the
 * alarm push switch; kind 1 (the download path row) only shows the path.
 */
class SettingsClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val view = fragment.view ?: return
        when (kind) {
            0 -> view.findViewById<SwitchCompat>(R.id.switch_download_alert).toggle()
            2 -> view.findViewById<SwitchCompat>(R.id.switch_alarm_push).toggle()
        }
    }
}
