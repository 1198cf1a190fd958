/*
 * Runs the Discover tab against a StubServer that the finally block stops even when an assertion
 * fails. The test waits for the home adapter to fill and checks the view types of the first four
 * sections. It then reads a genre row and a rank row from their nested lists, and taps the rank to
 * land on the playlist screen with its category argument.
 */
package cc.elrotia.app.ui.discover

import android.widget.TextView
import app.music.HomeAdapter
import cc.elrotia.app.ui.homeMusic.holder
import cc.elrotia.app.ui.homeMusic.nav
import cc.elrotia.app.ui.homeMusic.row
import cc.elrotia.app.ui.homeMusic.screen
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
class DiscoverJobTest {
    @Test
    fun discoverShowsTheCategorySectionsAndARankOpensItsPlaylist() {
        val server = StubServer.start()
        try {
            val activity = startMain(R.id.nav_discover)
            val discover = activity.screen as DiscoverFragment
            waitUntil { discover.homeMusicAdapter.itemCount > 0 }
            // Banner, new singles, ranks, genres.
            val list = discover.binding!!.list
            // The view types 4, 5, 3 and 2 follow the section order named above, so position 3
            // holds the genre holder and position 2 the rank holder.
            assertEquals(listOf(4, 5, 3, 2), (0 until 4).map { discover.homeMusicAdapter.getItemViewType(it) })
            val genres = list.holder<HomeAdapter.GenreViewHolder>(3).genreList
            assertEquals("Rock", genres.row(1).findViewById<TextView>(R.id.text_genre_category).text)

            val rank = list.holder<HomeAdapter.RankViewHolder>(2).rankList.row(0)
            assertEquals("Top 50", rank.findViewById<TextView>(R.id.text_rank_category).text)
            tap(rank)
            assertEquals(R.id.home_music_playlist, activity.nav.currentDestination!!.id)
            assertEquals("top50", activity.nav.currentBackStackEntry!!.arguments!!.getString("category"))
        } finally {
            server.stop()
        }
    }
}
