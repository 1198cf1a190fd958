/*
 * Runs the home music loaders against a local stub server and reads what each one posts to
 * HomeMusicViewModel's LiveData. Each loader runs to completion inside runBlocking. Then posted
 * drains the main looper so that the posted results can be seen before the asserts. Results are
 * success, error or network-error cases, and one test stops the server part-way through to reach
 * the network branch.
 */
package app.music.home

import android.os.Looper
import app.api.StubClients
import com.google.firebase.FirebaseApp
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MusicLoadersTest {
    private val server = StubServer.start()
    init { FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) } // the manifest's FirebaseInitProvider, on a device
    /**
     * The repository and the view model both work on Dispatchers.IO, so results reach the LiveData
     * by posting to the main looper.
     */
    private val viewModel = HomeMusicViewModel(MusicSourceRepository(StubClients.musicApi(), Dispatchers.IO), Dispatchers.IO)

    @After
    fun stop() = server.stop()

    /**
     * A posted value only lands once the main looper runs, so the looper is idled before every
     * read.
     */
    private fun <T> posted(value: () -> T?): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return value()
    }

    @Test
    fun newWeekSongsNewestFirst() {
        // Home5Fragment launches it on Dispatchers.IO.
        runBlocking { launch(Dispatchers.IO) { GetMusicNewWeekCoroutine(viewModel)() }.join() }
        // The first three titles show newest-first order, with the stub's data deciding which
        // songs are newest.
        val songs = (posted { viewModel.musicResult.value }!!.consume() as NewWeekResult.Success).data
        assertEquals(listOf("Iron Roads", "Summer Lights", "Paper Hearts"), songs.take(3).map { it.title })
        assertEquals("a1rock001", songs[0].videoId)
    }

    @Test
    fun categoryInTheDeviceLanguage() {
        val locale = Locale.getDefault()
        // With an Indonesian default locale, the localized genre names show that the category
        // request follows the device language. The finally block restores the old locale for later
        // tests.
        Locale.setDefault(Locale("id", "ID"))
        try {
            runBlocking { viewModel.getMusicCategory().join() }
        } finally {
            Locale.setDefault(locale)
        }
        val data = (posted { viewModel.categoryResult.value }!!.consume() as CategoryResult.Success).data!!
        assertEquals(listOf("Lagu Pop", "Lagu Rock", "Jazz"), data.genreList.map { it.displayName })
        assertEquals(listOf("top50"), data.rankList.map { it.category })
        assertEquals(3, data.newSingleItem.musicList.size)
    }

    @Test
    fun categoryTracksUnknownCategoryAndErrors() {
        runBlocking { MusicTrackListLoader(viewModel, "pop")() }
        val tracks = (posted { viewModel.websiteResult.value } as TrackResult.Success).data
        assertEquals(listOf("Summer Lights", "Paper Hearts", "City of Glass"), tracks.map { it.name })
        assertEquals("https://m.youtube.com/watch?v=a1pop0001", tracks[0].url)

        // A category the host does not know yields an empty Success, not an Error.
        runBlocking { MusicTrackListLoader(viewModel, "polka")() }
        assertEquals(TrackResult.Success(emptyList()), posted { viewModel.websiteResult.value })

        // A request the host refuses (no category) reaches safeApiCall's HttpException branch.
        runBlocking { MusicTrackListLoader(viewModel, "")() }
        assertTrue(posted { viewModel.websiteResult.value } is TrackResult.Error)

        // With the server stopped, the connection fails, and the loader reports NetworkError
        // rather than Error.
        server.stop()
        runBlocking { MusicTrackListLoader(viewModel, "pop")() }
        assertTrue(posted { viewModel.websiteResult.value } is TrackResult.NetworkError)
    }

    @Test
    fun topArtistsThenTheirSongs() {
        runBlocking { TopArtistListLoader(viewModel)() }
        val artists = (posted { viewModel.recommendResult.value } as ArtistResult.Success).data
        assertEquals(listOf("Black Harbor", "Mira Sol", "Nina Vale", "The Lanterns"), artists.map { it.artist })

        // The second loader is given the first artist from the first result. Its songs are read
        // from errorState, the LiveData that GetMusicByArtistCoroutine posts to.
        runBlocking { launch(Dispatchers.IO) { GetMusicByArtistCoroutine(viewModel, artists[0].artist)() }.join() }
        val songs = (posted { viewModel.errorState.value } as TrackListResult.Success).data
        assertEquals(listOf("Iron Roads", "Static Sky", "Low Tide"), songs.map { it.name })
    }
}
