/*
 * Checks the rows of the My files tab: the counts of downloads and device audio, and the playlists
 * section. Three device songs are listed in the stub MediaStore, and two download records, one
 * finished with its file written and one paused, go in before the tab opens. A playlist with one
 * song is added after the start has made Favorites. The test polls the flattened row texts until
 * they match, then taps New playlist to open the create dialog.
 */
package cc.elrotia.app.ui.download

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.media.findDownloadedFile
import cc.elrotia.app.ui.download.FilesJobSteps.component
import cc.elrotia.app.ui.download.FilesJobSteps.deviceAudio
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class MyFilesJobTest {
    @Test
    fun myFilesCountsDownloadsAndLibraryAndListsPlaylists() {
        deviceAudio("Rain", "Wind", "Snow")
        val done = DownloadRecord("https://m.example/done", "Done", "", 2, status = 1, formatId = "140", abr = 128,
            fileExtension = "m4a", duration = 60)
        done.findDownloadedFile().apply { parentFile!!.mkdirs(); writeText("audio") }
        // Both records count toward the Download row's 2 songs, and the paused copy differs only
        // in url and status.
        runBlocking { component.downloadRecordDao().run { insertRecord(done); insertRecord(done.copy(url = "https://m.example/paused", status = 2)) } }

        val activity = openMyFiles()
        // A playlist made while the tab is open shows up beside the Favorites list the start made.
        runBlocking {
            val dao = component.playListRepository().dao
            // Road is inserted only once playlist 1 exists, which keeps Favorites ahead of Road in
            // the expected rows.
            waitUntil { runBlocking(Dispatchers.IO) { dao.getPlaylistById(1) } != null }
            val road = dao.insertPlaylist(PlaylistEntity(playlistName = "Road"))
            dao.insertSongs(listOf(SongEntity(playlistCreatorId = road, id = "1", title = "Rain", coverPath = "", duration = 60, filePath = "/Rain.mp3")))
        }
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        // Each row becomes its visible header, title and song-count texts joined by a slash, so a
        // header row gives one text and an item row gives title / count.
        fun shown() = (0 until list.adapter!!.itemCount).map { i ->
            listOf(R.id.headerText, R.id.item_text_title, R.id.item_text_songs).mapNotNull { row(list, i).findViewById<TextView>(it) }
                .filter { it.isVisible }.joinToString(" / ") { it.text }
        }
        val expected = listOf("My files", "Download / 2 songs", "Library / 3 songs", "My playlists", "New playlist",
            "Favorites / 0 songs", "Road / 1 songs")
        waitUntil { shown() == expected }
        assertEquals(expected, shown())

        tap(row(list, 4).findViewById<android.view.View>(R.id.layout_playlist_item))
        assertTrue(screen(activity).parentFragmentManager.findFragmentByTag("CreatePlaylistDialogFragment") is CreatePlaylistDialogFragment)
    }
}
