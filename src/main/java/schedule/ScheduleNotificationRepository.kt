package schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.repository.PreferencesStore
import app.repository.UpdateViewModel
import cc.elrotia.app.push.AlarmNotificationReceiver
import java.util.Calendar

/**
 * Schedules the morning, afternoon and evening pushes with AlarmManager. They repeat daily and
 * are on while both the remote flag "elrotia_alarm_push" and the user's setting allow them.
 */
class ScheduleNotificationRepository(
    private val context: Context,
    private val remoteConfigRepository: UpdateViewModel,
    private val prefs: PreferencesStore,
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val sharedPreferences = context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE)

    /** Action, request code and hour of each daily push. */
    private val slots = listOf(
        Triple("cc.elrotia.alarm.morning.action", 21, 8),
        Triple("cc.elrotia.alarm.afternoon.action", 22, 13),
        Triple("cc.elrotia.alarm.evening.action", 23, 20))

    private fun allowed(): Boolean =
        remoteConfigRepository.remoteConfig.getBoolean("elrotia_alarm_push") &&
            sharedPreferences.getBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", true)

    private fun pendingIntent(action: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, AlarmNotificationReceiver::class.java).setAction(action)
        return PendingIntent.getBroadcast(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Schedules the pushes once: later calls do nothing until TRIGGER_ALARM_PUSH is cleared. */
    fun schedule() {
        if (sharedPreferences.getBoolean("TRIGGER_ALARM_PUSH", false)) return
        scheduleAll()
        if (allowed()) prefs.setTriggerAlarmPush(true)
    }

    fun scheduleAll() {
        if (!allowed()) {
            cancelScheduledNotifications()
            return
        }
        for ((action, requestCode, hour) in slots) {
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.timeInMillis,
                AlarmManager.INTERVAL_DAY, pendingIntent(action, requestCode))
        }
    }

    /** Cancels the pushes when the remote flag or the setting no longer allows them, else schedules them. */
    fun refresh() {
        if (!allowed()) {
            cancelScheduledNotifications()
            prefs.setTriggerAlarmPush(false)
        } else {
            schedule()
        }
    }

    fun cancelScheduledNotifications() {
        for ((action, requestCode, _) in slots) alarmManager.cancel(pendingIntent(action, requestCode))
    }
}
