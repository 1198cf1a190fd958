/*
 * Checks the Library entry of My files with two device songs listed by the stub MediaStore. A tap
 * on row 2 must reach the library screen, and the test waits until both titles show in order. A
 * tap on the second row then opens the player, where the media controller, backed by the Host
 * shadows named in Config, must report Wind with a queue of two items.
 */
package cc.elrotia.app.ui.download

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.download.FilesJobSteps.deviceAudio
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class LibraryJobTest {
    @Test
    fun libraryListsDeviceAudioAndATapPlaysItFromTheLibrary() {
        deviceAudio("Rain", "Wind")
        val activity = openMyFiles()
        val myFiles = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        // Row 2 of My files is the Library entry, one below Download, as the expected rows in
        // MyFilesJobTest show.
        tap(row(myFiles, 2).findViewById<View>(R.id.layout_playlist_item))
        val nav = activity.findNavController(R.id.nav_host_container)
        assertEquals(R.id.download_library, nav.currentDestination!!.id)

        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Rain", "Wind"), (0..1).map { row(list, it).findViewById<TextView>(R.id.item_text_title).text.toString() })

        tap(row(list, 1))
        assertEquals(R.id.player, nav.currentDestination!!.id)
        // Mode 2 plays from the library's queue: the device's two songs, the tapped one playing.
        val controller = activity.mainViewModel.musicServiceConnection.mediaController!!
        // The metadata may reach the controller after the tap's idle, so it is polled before the
        // title and queue size are asserted.
        waitUntil { controller.metadata?.description?.title == "Wind" }
        assertEquals("Wind", controller.metadata?.description?.title)
        assertEquals(2, controller.queue.size)
    }
}
