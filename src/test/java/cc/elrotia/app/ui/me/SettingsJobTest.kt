/*
 * Toggles the two switches on the Settings screen and checks that each choice is stored in the
 * UI_PREF preferences, and that the screen shows the download directory's path.
 */
package cc.elrotia.app.ui.me

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.media.getDownloadDir
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @Test
    fun switchesStoreTheUsersChoicesInUiPrefs() {
        val activity = openMeTab()
        val settings = activity.tap(R.id.text_settings).requireView()
        val sound = settings.findViewById<SwitchCompat>(R.id.switch_download_alert)
        val alarm = settings.findViewById<SwitchCompat>(R.id.switch_alarm_push)
        // Both switches start checked when nothing is stored yet.
        assertTrue(sound.isChecked && alarm.isChecked)
        assertEquals(getDownloadDir().absolutePath, settings.findViewById<TextView>(R.id.text_download_path).text.toString())
        // Sound is toggled by tapping its row layout, alarm push by tapping the switch itself, so
        // both ways of toggling are covered.
        activity.tap(R.id.layout_sound)
        activity.tap(R.id.switch_alarm_push)
        val prefs = activity.getSharedPreferences("UI_PREF", 0)
        // Each check passes only if the switch is off and the stored value is false, since the
        // default given to getBoolean is true.
        assertFalse(sound.isChecked || prefs.getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true))
        assertFalse(alarm.isChecked || prefs.getBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", true))
        activity.tap(R.id.layout_sound)
        // With false as the default, reading true proves the second tap stored the sound setting
        // as on again.
        assertTrue(prefs.getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", false))
    }
}
