/*
 * Checks when the tutorial shows after the splash result. On a first start it opens, sets
 * HAS_SHOWN_TUTORIAL in UI_PREF, pages through four items and leads home with a tooltip counting
 * the new songs. Once the flag is set, a later start stays on home. Each test answers the
 * started-for-result intent with RESULT_OK through the activity shadow and idles before reading
 * the destination.
 */
package cc.elrotia.app.ui.tutorial

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.PlayerStart.app
import cc.elrotia.app.PlayerStart.deviceSongs
import cc.elrotia.app.PlayerStart.idle
import cc.elrotia.app.PlayerStart.screen
import cc.elrotia.app.PlayerStart.start
import cc.elrotia.app.PlayerStart.startAfterLibraryCheck
import cc.elrotia.app.PlayerStart.waitFor
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialJobTest {
    @Test
    fun firstInstallShowsFourPagesAndUseNowClosesIt() {
        deviceSongs("Song A", "Song B") // found on the first start: told about once the tutorial is done
        val activity = startAfterLibraryCheck()
        // The splash screen returns: on a first install the tutorial opens.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(R.id.tutorial, activity.navController.currentDestination!!.id)
        // The flag is already stored while the tutorial is on screen, before any page is left.
        assertTrue(app.getSharedPreferences("UI_PREF", 0).getBoolean("HAS_SHOWN_TUTORIAL", false))

        val tutorial = (activity.screen() as TutorialFragment).requireView()
        val pages = tutorial.findViewById<RecyclerView>(R.id.list_tutorial)
        val useNow = tutorial.findViewById<View>(R.id.button_go_home)
        assertEquals(4, pages.adapter!!.itemCount)
        // Three continue taps reach pages 1 to 3, each waiting until that page is the first fully
        // visible item; with four pages, index 3 is the last.
        for (page in 1..3) {
            tutorial.findViewById<View>(R.id.button_continue).performClick()
            waitFor("page $page") { (pages.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == page }
        }
        assertEquals(View.VISIBLE, useNow.visibility)
        useNow.performClick()
        idle()
        assertEquals(R.id.home_home5, activity.navController.currentDestination!!.id)
        // The text must equal new_songs_for_you formatted with 2, the number of songs placed on
        // the device before the start.
        waitFor("new songs tooltip") { activity.arrowTooltip?.textView?.text == app.getString(R.string.new_songs_for_you, 2) }
    }

    @Test
    fun laterStartsStayOnHome() {
        // commit writes synchronously, so the flag is stored before start reads it.
        app.getSharedPreferences("UI_PREF", 0).edit().putBoolean("HAS_SHOWN_TUTORIAL", true).commit()
        val activity = start()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(R.id.home_home5, activity.navController.currentDestination!!.id)
    }
}
