/*
 * Saves a settings switch's new state to shared preferences under a key chosen by kind; for the
 * alarm switch it also schedules or cancels the notifications.
 */
package app.ui.nav

import android.widget.CompoundButton
import cc.elrotia.app.ui.me.SettingsFragment

/**
 * Switch changes of SettingsFragment: kind 0 stores ENABLE_DOWNLOAD_COMPLETE_SOUND, kind 1 stores
 * ENABLE_ALARM_PUSH_NOTIFICATION and schedules or cancels the daily notifications.
 */
class SettingsSwitchListener(private val fragment: SettingsFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0 writes the alarm key, but only kind 1 touches the schedule below.
        // apply() writes asynchronously.
        val key = if (kind == 0) "ENABLE_DOWNLOAD_COMPLETE_SOUND" else "ENABLE_ALARM_PUSH_NOTIFICATION"
        fragment.viewModel.repoSharedPref.preferences.edit().putBoolean(key, isChecked).apply()
        if (kind == 1) {
            if (isChecked) {
                fragment.scheduleNotificationRepository.scheduleAll()
            } else {
                fragment.scheduleNotificationRepository.cancelScheduledNotifications()
            }
        }
    }
}
