/*
 * Adds a device song to Favorites through its more-options sheet, twice. addToFavorites opens the
 * library, opens the song's sheet, goes to the playlist picker and taps its second row, then
 * returns the toast that follows. The first add stores the song and returns to the library with a
 * success toast. The second is refused with an already-exists toast, and the playlist still holds
 * one copy.
 */
package cc.elrotia.app.ui.playlist

import android.view.View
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
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class AddToPlaylistJobTest {
    @Test
    fun aLibrarySongGoesIntoFavoritesOnceFromItsMoreSheet() {
        val (rain) = deviceAudio("Rain")
        val activity = openMyFiles()
        // The third row of My Files, at index 2, opens the device library, the destination the
        // first add returns to.
        tap(row(screen(activity).requireView().findViewById(R.id.list), 2).findViewById(R.id.layout_playlist_item))
        val nav = activity.findNavController(R.id.nav_host_container)
        fun addToFavorites(): String {
            val library = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
            waitUntil { library.adapter!!.itemCount == 1 }
            tap(row(library, 0).findViewById(R.id.item_button_control))
            // The sheet is a dialog fragment found by its tag in the screen's parent fragment
            // manager.
            val sheet = screen(activity).parentFragmentManager.findFragmentByTag("DeviceFileMoreOptionDialogFragment") as DialogFragment
            tap(sheet.requireView().findViewById<View>(R.id.add_to_playlist_btn))
            assertEquals(R.id.add_to_playlist, nav.currentDestination!!.id)
            val playlists = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
            waitUntil { playlists.adapter!!.itemCount == 2 }
            // Clearing the toasts makes the wait below end only on the toast of this tap.
            ShadowToast.reset()
            // The picker lists two rows, and the second is the Favorites playlist, id 1.
            tap(row(playlists, 1).findViewById(R.id.layout_playlist_item))
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }

        // The success message is formatted with the localized Favorites name.
        assertEquals(activity.getString(R.string.add_song_to_playlist, activity.getString(R.string.favorites)), addToFavorites())
        waitUntil { nav.currentDestination!!.id == R.id.download_library }
        assertEquals(R.id.download_library, nav.currentDestination!!.id)
        assertEquals(listOf(rain.absolutePath), io { component.playListRepository().dao.getSongsByPlaylistId(1) }.map { it.filePath })

        // The same song again: refused, and the list keeps one copy.
        assertEquals(activity.getString(R.string.song_has_exist_the_list), addToFavorites())
        // Besides the refusal toast, the count proves the second tap added no row.
        assertEquals(1, io { component.playListRepository().dao.getSongsByPlaylistId(1) }.size)
    }
}
