/*
 * Drives the Discover tab's genre section end to end against a stub catalogue host that each test
 * starts and stops around its steps. The first test opens the Pop genre, checks its numbered track
 * rows, opens a track in the web view, then adds a track to the catalogue and checks that going
 * back reloads and renumbers the list. The second test makes the host fail the track list and
 * checks that the error panel replaces the list until a tap on the message retries. Both tests
 * reach the playlist by tapping a row of the genre section in the Discover list.
 */
package cc.elrotia.app.ui.homeMusic.ui

import android.view.View
import android.widget.TextView
import app.music.HomeAdapter
import cc.elrotia.app.ui.discover.DiscoverFragment
import cc.elrotia.app.ui.homeMusic.holder
import cc.elrotia.app.ui.homeMusic.idle
import cc.elrotia.app.ui.homeMusic.nav
import cc.elrotia.app.ui.homeMusic.row
import cc.elrotia.app.ui.homeMusic.screen
import cc.elrotia.app.ui.homeMusic.shownTexts
import cc.elrotia.app.ui.homeMusic.startMain
import cc.elrotia.app.ui.homeMusic.tap
import cc.elrotia.app.ui.homeMusic.waitUntil
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CategoryPlaylistJobTest {
    @Test
    fun aGenreOpensItsTrackListAndATrackOpensInTheWebView() {
        // Stopping the server in the finally block frees it even when an assertion fails, so the
        // next test can start its own.
        val server = StubServer.start()
        try {
            val activity = startMain(R.id.nav_discover)
            val discover = activity.screen as DiscoverFragment
            // The Discover list loads asynchronously, so its sections exist only once the adapter
            // reports items.
            waitUntil { discover.homeMusicAdapter.itemCount > 0 }
            // Position 3 of the Discover list is the genre section, and its first row is the Pop
            // genre.
            tap(discover.binding!!.list.holder<HomeAdapter.GenreViewHolder>(3).genreList.row(0)) // Pop

            val playlist = activity.screen as MusicPlaylistFragment
            assertEquals("Pop", playlist.binding!!.toolbar.title)
            // The fragment opens before its tracks arrive, so the rows are read only after the
            // adapter fills.
            waitUntil { playlist.adapter.itemCount > 0 }
            val tracks = playlist.binding!!.listPlaylist
            assertEquals(listOf("Summer Lights", "Paper Hearts", "City of Glass"),
                (0 until playlist.adapter.itemCount).map { tracks.row(it).findViewById<TextView>(R.id.text_song_name).text })
            // A track row shows its rank, title and artist in that order, and ranks start at 1.
            assertEquals(listOf("1", "Summer Lights", "Mira Sol"), tracks.row(0).shownTexts())
            tap(tracks.row(1))
            assertEquals(R.id.home_webview, activity.nav.currentDestination!!.id)
            // Tapping the second row passes that track's watch address to the web view destination
            // as its argUrl argument.
            assertEquals("https://m.youtube.com/watch?v=a1pop0002", activity.nav.currentBackStackEntry!!.arguments!!.getString("argUrl"))

            // Back on the list, the reload brings a new track ahead of the others: every row is
            // numbered anew.
            server.catalogue.add(0, arrayOf("track", "pop", "Night Bus", "Mira Sol", "a1pop0000", "2026-12-14", "5000"))
            // Leaving the web view returns to the same fragment instance, whose list is fetched
            // again from the host that now holds four pop tracks.
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil { playlist.adapter.itemCount == 4 }
            // The adapter count changes before the rows are rebound, so idling lets the new
            // numbers reach the views.
            idle()
            val reloaded = playlist.binding!!.listPlaylist
            // Each row is reduced to its rank and title, so "1 Night Bus" shows that the new track
            // took rank 1 and pushed the others down by one.
            assertEquals(listOf("1 Night Bus", "2 Summer Lights", "3 Paper Hearts", "4 City of Glass"),
                (0 until 4).map { reloaded.row(it).shownTexts().take(2).joinToString(" ") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedTrackListShowsTheErrorPanelAndItsRetryLoadsTheTracks() {
        val server = StubServer.start()
        try {
            val activity = startMain(R.id.nav_discover)
            val discover = activity.screen as DiscoverFragment
            waitUntil { discover.homeMusicAdapter.itemCount > 0 }
            // A pop track entry with no further fields is what makes the host fail the whole track
            // list.
            val broken = arrayOf("track", "pop")
            server.catalogue.add(broken) // the host fails the track list
            tap(discover.binding!!.list.holder<HomeAdapter.GenreViewHolder>(3).genreList.row(0))
            val playlist = activity.screen as MusicPlaylistFragment
            waitUntil { playlist.binding!!.layoutNetworkError.visibility == View.VISIBLE }
            // The list is hidden while the error panel shows, so only one of the two is visible.
            assertEquals(View.GONE, playlist.binding!!.listPlaylist.visibility)

            // Removing the entry first makes the retry succeed and return the three original
            // tracks.
            server.catalogue.remove(broken)
            tap(playlist.binding!!.errorMessage)
            waitUntil { playlist.adapter.itemCount == 3 }
            assertEquals(View.GONE, playlist.binding!!.layoutNetworkError.visibility)
            assertEquals(View.VISIBLE, playlist.binding!!.listPlaylist.visibility)
        } finally {
            server.stop()
        }
    }
}
