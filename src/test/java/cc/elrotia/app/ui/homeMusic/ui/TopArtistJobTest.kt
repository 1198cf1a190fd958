/*
 * Follows the Top Artists rank from Discover to an artist list and from an artist to that artist's
 * songs, ending in the web view for one song. The test adds a rank category to the stub host's
 * catalogue before the app starts, so the Discover screen loads it with the rest. Each screen is
 * read only after its adapter fills, since the data arrives asynchronously.
 */
package cc.elrotia.app.ui.homeMusic.ui

import android.widget.TextView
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
class TopArtistJobTest {
    @Test
    fun topArtistRankListsArtistsAndAnArtistHisSongs() {
        // The entry is added before the try block, so the finally block does not cover a failure
        // of this call.
        val server = StubServer.start()
        // The host's rank of top artists.
        server.catalogue.add(arrayOf("category", "Top Artist", "Rank List", "en=Top Artists", ""))
        try {
            val activity = startMain(R.id.nav_discover)
            val discover = activity.screen as DiscoverFragment
            waitUntil { discover.homeMusicAdapter.itemCount > 0 }
            // Position 2 of the Discover list is the rank section, and its second row is the
            // category added above.
            val rank = discover.binding!!.list.holder<HomeAdapter.RankViewHolder>(2).rankList.row(1)
            // The row shows the English label taken from the "en=" field of the category entry.
            assertEquals("Top Artists", rank.findViewById<TextView>(R.id.text_rank_category).text)
            tap(rank)

            val artists = activity.screen as TopArtistListFragment
            waitUntil { artists.adapter.itemCount > 0 }
            val artistRows = artists.binding!!.listPlaylist
            assertEquals(listOf("Black Harbor", "Mira Sol", "Nina Vale", "The Lanterns"),
                (0 until 4).map { artistRows.row(it).findViewById<TextView>(R.id.text_artist).text })
            // The first artist row is Black Harbor, whose name becomes the song screen's toolbar
            // title.
            tap(artistRows.row(0))

            val songs = activity.screen as MusicByArtistFragment
            assertEquals("Black Harbor", songs.binding!!.toolbar.title)
            waitUntil { songs.adapter.itemCount > 0 }
            val songRows = songs.binding!!.listPlaylist
            assertEquals(listOf("Iron Roads", "Static Sky", "Low Tide"),
                (0 until songs.adapter.itemCount).map { songRows.row(it).findViewById<TextView>(R.id.text_song_name).text })
            // The third song, Low Tide, opens the web view with that song's watch address as
            // argUrl.
            tap(songRows.row(2))
            assertEquals(R.id.home_webview, activity.nav.currentDestination!!.id)
            assertEquals("https://m.youtube.com/watch?v=a1rock003", activity.nav.currentBackStackEntry!!.arguments!!.getString("argUrl"))
        } finally {
            server.stop()
        }
    }
}
