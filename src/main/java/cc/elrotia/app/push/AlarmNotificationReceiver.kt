/*
 * Handles alarm broadcasts for three actions: morning, afternoon and evening. For each one it
 * shows a notification that opens MainActivity with a matching boolean extra, then sends
 * DeviceInfo tagged with that slot. Each slot has its own PendingIntent request code and its own
 * notification id, so the three never overwrite one another. Any other action only logs the event.
 */
package cc.elrotia.app.push

import analytics.Analytics
import analytics.DeviceInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cc.elrotia.app.MainActivity
import cc.elrotia.audiodownloader.R
import timber.log.Timber
import schedule.BaseAlarmReceiver
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows the scheduled morning, afternoon and evening push notifications.
 */
class AlarmNotificationReceiver : BaseAlarmReceiver() {
  companion object {
    /**
     * Matched against intent.action in onReceive. The alarm scheduler must send these same strings
     * for a branch to run.
     */
    private const val EveningAction = "cc.elrotia.alarm.evening.action"
    private const val MorningAction = "cc.elrotia.alarm.morning.action"
    private const val AfternoonAction = "cc.elrotia.alarm.afternoon.action"
  }

  /**
   * Logs "push_show" each time, then builds a high-priority, auto-cancelling notification with a
   * bundled sound.
   */
  fun showNotification(context: Context, notificationId: Int, title: String, content: String, pendingIntent: PendingIntent) {
    Analytics.logEvent("push_show")
    // Builds an android.resource URI from the package name and a raw resource id, so the sound
    // ships inside the APK.
    val soundUri = Uri.parse("android.resource://${context.packageName}/${R.raw.download_complete}")
    // On Android 8 and later, the sound and importance come from the "id_download" channel, not
    // from the builder's priority or sound.
    val builder = NotificationCompat.Builder(context, "id_download")
    builder.setSmallIcon(R.drawable.ic_notification)
    builder.setContentTitle(title)
    builder.setContentText(content)

    builder.priority = NotificationCompat.PRIORITY_MAX
    builder.setContentIntent(pendingIntent)
    builder.setSound(soundUri)
    builder.setAutoCancel(true)

    val notificationManager = NotificationManagerCompat.from(context)
    val id = notificationId
    // Posting again with the same id replaces the earlier notification of that slot rather than
    // adding a second one.
    notificationManager.notify(id, builder.build())
  }

  override fun onReceive(context: Context, intent: Intent?) {
    super.onReceive(context, intent)
    Timber.d("AlarmNotificationReceiver onReceive action:" + intent?.action)
    val deviceInfo = DeviceInfo()
    // DeviceInfo is filled before the action check, but it is sent only from a matched branch.
    deviceInfo.dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    deviceInfo.osVersion = Build.VERSION.RELEASE
    deviceInfo.model = Build.MODEL
    when (intent?.action) {
      MorningAction -> {
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.putExtra("key_from_notification_morning", true)
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task, so tapping the
        // notification drops any existing back stack.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The distinct request codes 11, 12 and 13 keep the three PendingIntents apart.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
        val pag = PendingIntent.getActivity(context, 11, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = context.getString(R.string.alarm_morning_push_title)
        val content = context.getString(R.string.alarm_morning_push_content)

        // Notification ids 10000, 10001 and 10002 map to the morning, evening and afternoon slots.
        showNotification(context, 10000, title, content, pag)

        // The alarm type is set just before sending, so each report names the slot that fired.
        deviceInfo.setAlarmType("morning")
        Analytics.sendDeviceInfo(deviceInfo)
      }

      EveningAction -> {
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.putExtra("key_from_notification_evening", true)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pag = PendingIntent.getActivity(context, 12, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = context.getString(R.string.alarm_evening_push_title )
        val content = context.getString(R.string.alarm_evening_push_content)

        showNotification(context, 10001, title, content, pag)

        deviceInfo.setAlarmType("evening")
        Analytics.sendDeviceInfo(deviceInfo)
      }

      AfternoonAction -> {
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.putExtra("key_from_notification_afternoon", true)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pag = PendingIntent.getActivity(context, 13, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = context.getString(R.string.alarm_afternoon_push_title )
        val content = context.getString(R.string.alarm_afternoon_push_content)

        showNotification(context, 10002, title, content, pag)

        deviceInfo.setAlarmType("afternoon")
        Analytics.sendDeviceInfo(deviceInfo)
      }
    }
  }
}
