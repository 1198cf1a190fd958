/*
 * Creates a playlist from the My Files sheet, first with a taken name and then with a new one. The
 * sheet's view is kept and reused for both attempts, since the refusal leaves the sheet open. The
 * taken name shows a toast, and the new name opens the new playlist's detail screen. Afterwards
 * the database lists exactly the start's Favorite playlist and the new one.
 */
package cc.elrotia.app.ui.playlist

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.download.FilesJobSteps.component
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class CreatePlaylistJobTest {
    @Test
    fun newPlaylistRefusesATakenNameThenCreatesAndOpensTheNewOne() {
        val activity = openMyFiles()
        val myFiles = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { myFiles.adapter!!.itemCount == 6 }
        // The fifth row, at index 4, opens the create-playlist sheet.
        tap(row(myFiles, 4).findViewById(R.id.layout_playlist_item))
        val sheet = screen(activity).parentFragmentManager.findFragmentByTag("CreatePlaylistDialogFragment")!!.requireView()
        fun create(name: String) {
            sheet.findViewById<EditText>(R.id.edit_name).setText(name)
            tap(sheet.findViewById(R.id.btn_create))
        }

        // The start made the Favorite list: that name is taken.
        ShadowToast.reset()
        create("Favorite")
        // The check waits for the toast because it arrives after asynchronous work.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.playlist_already_exist), ShadowToast.getTextOfLatestToast())

        create("Road")
        val nav = activity.findNavController(R.id.nav_host_container)
        // Creating a playlist navigates to its detail screen, whose toolbar shows the new name.
        waitUntil { nav.currentDestination!!.id == R.id.playlist_detail }
        assertEquals(R.id.playlist_detail, nav.currentDestination!!.id)
        assertEquals("Road", screen(activity).requireView().findViewById<Toolbar>(R.id.toolbar).title)
        // Exactly two names, in this order, show that the refused attempt stored nothing.
        assertEquals(listOf("Favorite", "Road"),
            runBlocking { component.playListRepository().dao.getPlaylistsWithSongs().map { it.playlistEntity.playlistName } })
    }
}
