/*
 * Drives MainActivity's mini player bar under Robolectric. A finished download is stored before
 * the start, so the bar comes up with that song's title. Its play/pause button switches the view
 * model's playback state between playing and paused. Switching bottom tabs hides or shows the bar,
 * and a click on the bar opens the player screen. The media shadows in @Config pass the bar's
 * controls to the service's session. The waits run the main looper until the asynchronous session
 * and database work has landed.
 */
package cc.elrotia.app

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import cc.elrotia.app.PlayerStart.downloaded
import cc.elrotia.app.PlayerStart.idle
import cc.elrotia.app.PlayerStart.screen
import cc.elrotia.app.PlayerStart.start
import cc.elrotia.app.PlayerStart.waitFor
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.player.PlayerFragment
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class MiniPlayerJobTest {
    @Test
    fun barShowsTheSongPlaysPausesAndOpensThePlayer() {
        // Stored before start(), so the first screen already has a prepared song to show.
        downloaded("Night Song")
        val activity = start()
        val bar = activity.findViewById<View>(R.id.layout_player)
        waitFor("bar shows the prepared song") { bar.visibility == View.VISIBLE &&
            activity.findViewById<TextView>(R.id.text_title).text == "Night Song" }
        // A lambda, so each waitFor reads the current state rather than the value at this line; it
        // is null until the session has reported a state.
        val state = { activity.mainViewModel.playbackState.value?.state }

        // From the prepared, not yet playing state the first click is expected to start playback
        // and the second to pause it.
        activity.findViewById<View>(R.id.image_play_pause).performClick()
        waitFor("playing") { state() == PlaybackStateCompat.STATE_PLAYING }
        activity.findViewById<View>(R.id.image_play_pause).performClick()
        waitFor("paused") { state() == PlaybackStateCompat.STATE_PAUSED }

        // The bar stays on the listed screens only: Discover has none, the Downloads tab has it.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each pair is a tab id and the bar visibility expected once that tab is selected.
        for ((tab, shown) in listOf(R.id.nav_discover to View.GONE, R.id.nav_download to View.VISIBLE)) {
            tabs.selectedItemId = tab
            // Runs the posted navigation work so the visibility reflects the new tab before the
            // assert.
            idle()
            assertEquals(shown, bar.visibility)
        }
        // Clicked while the Downloads tab, the last one in the loop, leaves the bar visible.
        bar.performClick()
        idle()
        assertEquals(R.id.player, activity.navController.currentDestination!!.id)
        // screen() reads the last child fragment of the nav host, so this checks the fragment
        // actually shown and not only the graph destination.
        assertTrue(activity.screen() is PlayerFragment)
    }
}
