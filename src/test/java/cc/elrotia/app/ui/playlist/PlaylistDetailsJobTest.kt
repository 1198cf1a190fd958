/*
 * Drives the playlist detail screen under Robolectric, with the media session, controller and
 * transport controls replaced by the listed shadows. Two device audio files are inserted as songs
 * of playlist 1, and the test taps the playlist row on the files screen to reach playlist_detail.
 * It then checks the listed titles and removes one song through the more-options dialog and its
 * confirmation. The removal is checked both on screen and in the dao.
 */
package cc.elrotia.app.ui.playlist

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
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
class PlaylistDetailsJobTest {
    @Test
    fun playlistShowsItsSongsAndRemovesOneAfterConfirm() {
        val files = deviceAudio("Rain", "Wind")
        val activity = openMyFiles()
        // Two library songs in the Favorite list the start made.
        val dao = component.playListRepository().dao
        // Each file becomes a SongEntity whose id and filePath are both its absolute path and
        // whose title is the name without extension, so the checks below expect "Rain" and "Wind".
        runBlocking { dao.insertSongs(files.map { SongEntity(playlistCreatorId = 1, id = it.absolutePath, title = it.nameWithoutExtension,
            coverPath = "", duration = 60, filePath = it.absolutePath, dataSource = 2) }) }
        val myFiles = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        // Waits until the files screen has six rows, so that index 5, the last one, is bound
        // before it is tapped.
        waitUntil { myFiles.adapter!!.itemCount == 6 }
        tap(row(myFiles, 5).findViewById(R.id.layout_playlist_item))
        assertEquals(R.id.playlist_detail, activity.findNavController(R.id.nav_host_container).currentDestination!!.id)
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        // Reads the title of every bound row in adapter order; the first check sorts the result
        // because the order of the two songs is not asserted.
        fun shown() = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.item_text_title).text.toString() }
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Rain", "Wind"), shown().sorted())

        // Wind's more button, Remove, then the confirm dialog's Remove.
        tap(row(list, shown().indexOf("Wind")).findViewById(R.id.item_button_control))
        val manager = screen(activity).parentFragmentManager
        // The dialog is found by fragment tag on the screen's parent fragment manager; the cast
        // fails if no fragment has that tag.
        tap((manager.findFragmentByTag("PlaylistMoreOptionDialogFragment") as DialogFragment).requireView().findViewById<View>(R.id.removeBtn))
        val confirm = (manager.findFragmentByTag("RemoveSongDialogFragment") as DialogFragment).dialog as AlertDialog
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        // The adapter dropping to one row marks the removal; after that, the screen and the dao's
        // songs for playlist 1 must both hold only Rain.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Rain"), shown())
        assertEquals(listOf("Rain"), io { dao.getSongsByPlaylistId(1) }.map { it.title })
    }
}
