/*
 * Builds every notification from one shared builder, so all of them share the channel, small icon,
 * title and alert-once setting, and then either posts it or wraps it for WorkManager. Posting with
 * an id already in use replaces the earlier notification, so repeated progress calls for one id
 * update a single entry.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import cc.elrotia.audiodownloader.R

/**
 * The notifications of the download and init workers, on the "id_download" channel that App
 * creates.
 */
object NotificationHelper {
    private fun builder(context: Context, title: String) =
        NotificationCompat.Builder(context, "id_download")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setOnlyAlertOnce(true)

    fun createForegroundInfo(context: Context, id: Int, title: String, text: String) =
        ForegroundInfo(id, builder(context, title).setContentText(text).setOngoing(true).build())

    fun showProgress(context: Context, id: Int, title: String, progress: Float) {
        // Progress is truncated, not rounded, for both the text and the bar: 42.9 shows "42%" with
        // the bar at 42 of 100.
        val notification = builder(context, title).setContentText("${progress.toInt()}%")
            .setProgress(100, progress.toInt(), false).setOngoing(true).build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    fun showDownloadedNotification(context: Context, id: Int, title: String, text: String, intent: PendingIntent) {
        val notification = builder(context, title).setContentText(text)
            .setContentIntent(intent).setAutoCancel(true).build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }
}
