/*
 * Runs Home against a StubServer that each test starts and stops in finally. One test waits for
 * this week's songs, checks the texts of the first row, and checks that a tap opens the web view
 * with the song id as argUrl. The other adds a catalogue row that makes the load fail, expects the
 * error panel in place of the list, then removes the row and taps refresh to bring the list back.
 */
package cc.elrotia.app.ui.homeMusic

import android.view.View
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeNewWeekJobTest {
    @Test
    fun homeListsThisWeeksSongsAndASongOpensInTheWebView() {
        val server = StubServer.start()
        try {
            val activity = startMain()
            val home = activity.screen as Home5Fragment
            waitUntil { home.weekAdapter.itemCount > 0 }
            assertEquals(View.GONE, home.binding.progress.visibility)
            val first = home.binding.listThisWeek.row(0)
            assertEquals(listOf("Iron Roads", "Black Harbor", "Views: 77.00k"), first.shownTexts())

            tap(first)
            assertEquals(R.id.home_webview, activity.nav.currentDestination!!.id)
            assertEquals("a1rock001", activity.nav.currentBackStackEntry!!.arguments!!.getString("argUrl"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorPanelAndRefreshBringsTheSongsBack() {
        val server = StubServer.start()
        val broken = arrayOf("track", "pop", "Broken", "Nobody", "a1bad0001", "someday", "1")
        server.catalogue.add(broken) // the host fails the request
        try {
            val activity = startMain()
            val home = activity.screen as Home5Fragment
            waitUntil { home.binding.layoutNetworkError.visibility == View.VISIBLE }
            assertEquals(View.GONE, home.binding.listThisWeek.visibility)

            // Arrays compare by identity, so this remove relies on the same broken instance that
            // was added above.
            server.catalogue.remove(broken)
            tap(home.binding.textRefresh)
            waitUntil { home.weekAdapter.itemCount > 0 }
            assertEquals(View.GONE, home.binding.layoutNetworkError.visibility)
            assertEquals(View.VISIBLE, home.binding.listThisWeek.visibility)
        } finally {
            server.stop()
        }
    }
}
