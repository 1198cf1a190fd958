/*
 * Checks that refreshing the main view model at start removes download records whose files are
 * missing. Two records differ only in url and title, and only Kept gets a file on disk.
 * refreshFlow(false) then runs on a view model built directly from the test's DAOs. The test polls
 * the download table until one row remains and expects it to be Kept.
 */
package cc.elrotia.app

import android.Manifest
import app.playback.MusicPlayerController
import app.repository.PreferencesStore
import androidx.room.Room
import app.dao.Migrations
import app.media.findDownloadedFile
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.db.LibraryMediaDatabase
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PruneMissingDownloadsTest {
    @Test
    fun startDropsFinishedRecordsWhoseFilesAreGone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dao = Room.databaseBuilder(app, DownloadRecordDatabase::class.java, "download_record")
            .addMigrations(Migrations.downloadRecordMigration1, Migrations.downloadRecordMigration2,
                Migrations.downloadRecordMigration3).build().downloadRecordDao()
        val kept = DownloadRecord("https://m.example/kept", "Kept", "", 2, status = 1, formatId = "140",
            abr = 128, fileExtension = "m4a", duration = 60)
        // Copying keeps every other field equal, so only the file on disk separates the two
        // outcomes.
        val gone = kept.copy(url = "https://m.example/gone", title = "Gone")
        // The download directory may not exist yet in a fresh Robolectric filesystem, hence mkdirs
        // before writing.
        kept.findDownloadedFile().apply { parentFile!!.mkdirs(); writeText("audio") }
        runBlocking { dao.insertRecord(kept); dao.insertRecord(gone) }

        val library = Room.databaseBuilder(app, LibraryMediaDatabase::class.java, "library_media")
            .fallbackToDestructiveMigration().build().libraryMediaDao()
        // What MainActivity.refreshData runs at start, on the view model the component builds.
        MainViewModel(app, dao, library, PreferencesStore(app.getSharedPreferences("UI_PREF", 0)),
            MusicPlayerController(app)).refreshFlow(false)
        var urls = listOf<String>()
        // The pruning runs off the test thread, so the table is polled up to 200 times, 20 ms
        // apart (about 4 s), stopping once one row is left.
        for (i in 0 until 200) {
            urls = runBlocking { dao.getDownloadingRecords().map { it.url } }
            if (urls.size == 1) break
            Thread.sleep(20)
        }
        // If no pruning happened the loop ends with both urls, and the failure shows them.
        assertEquals(listOf(kept.url), urls)
    }
}
