/*
 * Checks the Me tab's rows and its share action. Opening the tab clears a stored update-dot flag.
 * Each of four rows must reach its own destination, and the test pops back after each. After the
 * clock moves past a guard time, the share row starts a chooser whose wrapped send intent carries
 * the share text and app link.
 */
package cc.elrotia.app.ui.me

import android.content.Intent
import androidx.navigation.findNavController
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeTabJobTest {
    @Test
    fun rowsOpenTheirScreensShareSendsTheAppLinkAndTheUpdateDotIsCleared() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UI_PREF", 0)
        // commit writes synchronously, so the flag is stored before the activity reads it.
        prefs.edit().putBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", true).commit()
        val activity = openMeTab()
        // The default passed is true, so reading false proves that opening the tab stored false.
        assertFalse(prefs.getBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", true))
        val nav = activity.findNavController(R.id.nav_host_container)
        for ((row, screen) in listOf(R.id.text_howto to R.id.how_to_use, R.id.text_feedback to R.id.feedback,
                R.id.text_settings to R.id.settings, R.id.text_about to R.id.about)) {
            activity.tap(row)
            assertEquals(screen, nav.currentDestination!!.id)
            // Popping and idling returns to the Me screen so the next row can be found and tapped.
            nav.popBackStack()
            idle()
        }
        // The share row ignores taps in the first 1.5 s of the device's uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.tap(R.id.text_share)
        // Started activities are drained until the chooser appears; if none is the chooser, first
        // throws once the sequence ends at null.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the localized share tip, a space, then the app link.
        assertEquals(activity.getString(R.string.share_tips) + " https://links.audio-app.example/RtQw",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
