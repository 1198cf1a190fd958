/*
 * Exercises the Downloads list with two records put straight into the DAO: a finished one whose
 * file exists and is listed in the stub MediaStore, and a running copy. The test opens My files,
 * taps row 1 to reach the download record screen and checks the row order. It toggles the running
 * row's control twice, reading the status from both the DAO and the row. It then deletes the
 * finished row through the more-options and confirm dialogs, expecting both the record and the
 * file to be gone.
 */
package cc.elrotia.app.ui.download

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.media.findDownloadedFile
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.download.FilesJobSteps.component
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class DownloadsJobTest {
    @Test
    fun downloadsListRecordsPausesResumesAndDeletesWithConfirm() {
        val dao = component.downloadRecordDao()
        val done = DownloadRecord("https://m.example/done", "Done", "", 1, status = 1, formatId = "140", abr = 128,
            fileExtension = "m4a", duration = 60)
        // The copy keeps formatId 140 and abr 128, so both records share the key that the status
        // lookup below uses. Its addTimestamp of 2, against 1, puts Running first in the list.
        val running = done.copy(url = "https://m.example/running", title = "Running", addTimestamp = 2, status = 0)
        // The file is written at the path that findDownloadedFile gives for the finished record,
        // and is listed in the stub MediaStore, whose delete removes both the row and the file.
        val file = done.findDownloadedFile().apply { parentFile!!.mkdirs(); writeText("audio") }
        FilesJobSteps.mediaStore(listOf(file))
        runBlocking { dao.insertRecord(done); dao.insertRecord(running) }

        val activity = openMyFiles()
        // Row 1 of My files is taken as the Download entry, as in MyFilesJobTest, where row 1
        // shows Download.
        tap(row(screen(activity).requireView().findViewById(R.id.list), 1).findViewById(R.id.layout_playlist_item))
        assertEquals(R.id.download_record, activity.findNavController(R.id.nav_host_container).currentDestination!!.id)
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { list.adapter!!.itemCount == 2 }
        fun shown(i: Int) = row(list, i).findViewById<TextView>(R.id.item_text_title).text.toString()
        assertEquals(listOf("Running", "Done"), listOf(shown(0), shown(1)))

        // The running row's control pauses it (status 2, shown "Paused"), then resumes it (status 0).
        fun status() = runBlocking { dao.getRecord(running.url, "140", "0", 128)!!.status }
        fun statusText() = row(list, 0).findViewById<TextView>(R.id.item_text_status).text.toString()
        tap(row(list, 0).findViewById(R.id.item_button_control))
        waitUntil { statusText() == activity.getString(R.string.paused) }
        assertEquals(2 to activity.getString(R.string.paused), status() to statusText())
        tap(row(list, 0).findViewById(R.id.item_button_control))
        waitUntil { statusText() == activity.getString(R.string.downloading) }
        assertEquals(0 to activity.getString(R.string.downloading), status() to statusText())

        // The finished row's more button, then delete, then the confirm dialog's Delete.
        tap(row(list, 1).findViewById(R.id.item_button_control))
        // Both dialogs are found by tag in the screen's parent fragment manager, not among its
        // child fragments.
        val manager = screen(activity).parentFragmentManager
        tap((manager.findFragmentByTag("DownloadedFileMoreOptionDialogFragment") as DialogFragment).requireView().findViewById<View>(R.id.delete_btn))
        val confirm = manager.findFragmentByTag("DeleteDownloadDialogFragment") as DialogFragment
        tap((confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Running", shown(0))
        assertEquals(listOf(running.url), runBlocking { dao.getAllRecords().first().map { it.url } })
        assertFalse(file.exists())
    }
}
