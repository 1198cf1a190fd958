/*
 * Checks the More link of the Discover genre section: it opens a grid listing every genre from the
 * stub host, and a genre cell opens that genre's playlist. The server is stopped in a finally
 * block, so a failing step still frees it.
 */
package cc.elrotia.app.ui.homeMusic.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.music.HomeAdapter
import cc.elrotia.app.ui.discover.DiscoverFragment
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
class MoreGenreJobTest {
    @Test
    fun moreShowsEveryGenreInAGridAndAGenreOpensItsPlaylist() {
        val server = StubServer.start()
        try {
            val activity = startMain(R.id.nav_discover)
            val discover = activity.screen as DiscoverFragment
            waitUntil { discover.homeMusicAdapter.itemCount > 0 }
            // The More link sits in the genre section at position 3 of the Discover list.
            tap(discover.binding!!.list.holder<HomeAdapter.GenreViewHolder>(3).moreText)

            assertEquals(R.id.home_more_genre, activity.nav.currentDestination!!.id)
            // The grid is found by id in whatever screen is current, so this also fails if the tap
            // led somewhere else.
            val grid = activity.screen.requireView().findViewById<RecyclerView>(R.id.list_genre)
            assertEquals(listOf("Pop", "Rock", "Jazz"),
                (0 until 3).map { grid.row(it).findViewById<TextView>(R.id.text_genre_category).text })
            tap(grid.row(1))
            assertEquals(R.id.home_music_playlist, activity.nav.currentDestination!!.id)
            // The display name is "Rock", but the playlist receives the lowercase key "rock" as
            // its category argument.
            assertEquals("rock", activity.nav.currentBackStackEntry!!.arguments!!.getString("category"))
        } finally {
            server.stop()
        }
    }
}
