/*
 * Checks the alarm notifications through the repository taken from the app's component. schedule
 * must register three alarms, and the morning one repeats daily and posts notification 10000 when
 * fired. Turning ENABLE_ALARM_PUSH_NOTIFICATION off and refreshing clears all alarms. A boot
 * broadcast to BootCompleteReceiver brings all three back once the setting is on again. The
 * @Before step waits for the Remote Config flag first.
 */
package schedule

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.base.AppComponent2
import cc.elrotia.app.App
import cc.elrotia.app.push.BootCompleteReceiver
import cc.elrotia.audiodownloader.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleNotificationRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val prefs = app.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE)
    private val repository = (app.component() as AppComponent2).scheduleNotificationRepositoryProvider.get()

    @Before
    fun remoteFlagIsLoaded() {
        // The App sets the Remote Config defaults asynchronously; "elrotia_alarm_push" defaults to true.
        val end = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for up to 10 seconds; if the flag never turns true, the loop just ends
        // and the tests run anyway.
        while (!FirebaseRemoteConfig.getInstance().getBoolean("elrotia_alarm_push") && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun morningAlarmPostsItsNotification() {
        repository.schedule()
        assertEquals(3, alarms.scheduledAlarms.size)
        // The morning alarm is picked by its intent action, not by its position among the three.
        val morning = alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.action == "cc.elrotia.alarm.morning.action" }
        assertEquals(AlarmManager.INTERVAL_DAY, morning.interval)
        morning.operation!!.send()
        // Idling the main looper lets the broadcast from send() reach its receiver before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10000)
        assertEquals(app.getString(R.string.alarm_morning_push_title), shadowOf(posted).contentTitle)
    }

    @Test
    fun alarmsFollowTheSettingAndComeBackAfterABoot() {
        repository.scheduleAll()
        // commit stores the setting synchronously before refresh reads it.
        prefs.edit().putBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", false).commit()
        repository.refresh()
        assertEquals(0, alarms.scheduledAlarms.size)

        prefs.edit().putBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", true).commit()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootCompleteReceiver::class.java))
        // The boot broadcast is handled on the main looper, so the alarms are counted only after
        // it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, alarms.scheduledAlarms.size)
    }
}
