/*
 * Adds songs from the device library to a playlist that already holds one of them. The test puts
 * Rain into playlist 1 through the DAO, opens that playlist from My Files, then goes to the add
 * screen. There Rain's box is ticked and locked, and ticking the other two and confirming stores
 * all three and returns to the playlist.
 */
package cc.elrotia.app.ui.playlist

import android.widget.CheckBox
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.download.FilesJobSteps.component
import cc.elrotia.app.ui.download.FilesJobSteps.deviceAudio
import cc.elrotia.app.ui.download.FilesJobSteps.io
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class AddSongsJobTest {
    @Test
    fun playlistAddsTheLibrarySongsTickedThatItLacks() {
        // Three audio files are placed on the device, and their paths identify them in the
        // playlist later.
        val (rain, wind, snow) = deviceAudio("Rain", "Wind", "Snow")
        val activity = openMyFiles()
        val dao = component.playListRepository().dao
        // Rain is inserted with its path as both id and file path, which is how the add screen
        // recognizes it as already present.
        runBlocking { dao.insertSongs(listOf(SongEntity(playlistCreatorId = 1, id = rain.absolutePath, title = "Rain", coverPath = "",
            duration = 60, filePath = rain.absolutePath, dataSource = 2))) }
        val myFiles = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { myFiles.adapter!!.itemCount == 6 }
        // Of the six rows My Files shows, the sixth, at index 5, opens the playlist the DAO holds
        // under id 1.
        tap(row(myFiles, 5).findViewById(R.id.layout_playlist_item))
        tap(screen(activity).requireView().findViewById(R.id.img_add_song))
        val nav = activity.findNavController(R.id.nav_host_container)
        assertEquals(R.id.add_songs, nav.currentDestination!!.id)

        // Rain is in the list already: ticked and locked. Ticking Wind and Snow, then Add.
        val songs = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { songs.adapter!!.itemCount == 3 }
        fun box(i: Int) = row(songs, i).findViewById<CheckBox>(R.id.item_checkbox)
        // Each pair is ticked then enabled: Rain is ticked and disabled, while Wind and Snow are
        // unticked and enabled.
        assertEquals(listOf(true to false, false to true, false to true), (0..2).map { box(it).isChecked to box(it).isEnabled })
        tap(row(songs, 1))
        tap(row(songs, 2))
        tap(screen(activity).requireView().findViewById(R.id.fab_add))
        // io runs the DAO call off the main thread, and the wait ends once the two new songs are
        // stored.
        waitUntil { io { dao.getSongsByPlaylistId(1) }.size == 3 }
        // Both sides are sorted, so the check ignores the order the playlist stores songs in.
        assertEquals(listOf(rain, wind, snow).map { it.absolutePath }.sorted(), io { dao.getSongsByPlaylistId(1) }.map { it.filePath }.sorted())
        assertEquals(R.id.playlist_detail, nav.currentDestination!!.id)
    }
}
