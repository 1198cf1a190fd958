/*
 * Restores the push alarm schedule after a reboot, since the system drops AlarmManager alarms when
 * the device restarts.
 */
package cc.elrotia.app.push

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import timber.log.Timber
import app.repository.PreferencesStore
import schedule.BaseBroadcastReceiver
import schedule.ScheduleNotificationRepository

/**
 * Reschedules the push alarms after the device has booted.
 */
class BootCompleteReceiver : BaseBroadcastReceiver() {
  @Inject
  lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

  @Inject
  lateinit var pref: PreferencesStore

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)
    Timber.d("BootCompleteReceiver onReceive")
    // Other broadcasts reaching this receiver are ignored.
    if ("android.intent.action.BOOT_COMPLETED" == intent.action) {
      // Clears the trigger flag before scheduleAll and refresh run.
      pref.setTriggerAlarmPush(false)
      scheduleNotificationRepository.scheduleAll()
      scheduleNotificationRepository.refresh()
    }
  }
}
