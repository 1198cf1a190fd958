/*
 * Checks that a start after new songs appear on the device shows a tooltip with the number of new
 * songs. The library table is seeded with one song, as an earlier start would have saved it, and
 * the device provider lists three titles. startAfterLibraryCheck lets MainActivity compare the two
 * before the service rewrites the library, so the count is 3 − 1 = 2.
 */
package cc.elrotia.app

import androidx.room.Room
import cc.elrotia.app.PlayerStart.app
import cc.elrotia.app.PlayerStart.deviceSongs
import cc.elrotia.app.PlayerStart.startAfterLibraryCheck
import cc.elrotia.app.PlayerStart.waitFor
import cc.elrotia.app.db.LibraryMediaDatabase
import cc.elrotia.app.vo.LibraryMedia
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewLibrarySongsJobTest {
    @Test
    fun startPointsAtDownloadsTabWithTheNewSongCount() {
        // The library as the last start saw it, and the device with two songs more now.
        val library = Room.databaseBuilder(app, LibraryMediaDatabase::class.java, "library_media").build()
        // Id 1 in the URI matches the id DeviceSongs gives its first title, "Old Song".
        runBlocking { library.libraryMediaDao().insertAllMedia(listOf(LibraryMedia(title = "Old Song",
            contentUri = "content://media/external/audio/media/1"))) }
        // Closed so the app opens its own instance on the same database file.
        library.close()
        deviceSongs("Old Song", "New A", "New B")
        val activity = startAfterLibraryCheck()
        waitFor("tooltip") { activity.arrowTooltip != null }
        assertEquals(app.getString(R.string.new_songs_for_you, 2), activity.arrowTooltip!!.textView.text)
        // The tooltip is expected to be attached straight to the activity's content root.
        assertEquals(activity.findViewById<android.view.ViewGroup>(android.R.id.content), activity.arrowTooltip!!.tooltipView.parent)
    }
}
