/*
 * Drives a link download end to end: Home's add menu, a pasted host link, a tap on the first
 * format row, then the download record screen. The record that the tap stored, the work it queued
 * and the file that work wrote are then checked in that order.
 */
package cc.elrotia.app.ui.dialog

import android.os.Environment
import androidx.work.WorkInfo
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.worker.EngineTestBase
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChooseFormatJobTest : EngineTestBase() {
    @Test
    fun formatTapRecordsAndDownloadsItThenOpensDownloads() {
        JobSteps.homeMenu(activity, R.id.item_download_via_link)
        val url = host.url("/media/tone.mpd")
        JobSteps.pasteLink(activity, url)
        JobSteps.formatSheet(activity).second.first().performClick()
        waitUntil { activity.navController.currentDestination!!.id == R.id.download_record }

        val record = recordOf(url)
        assertEquals("tone" to "m4a", record.title to record.fileExtension)
        // The work name is the link joined to a fixed suffix, and the wait must pass before the
        // states are read.
        waitUntil { finished("${url}a1280128_download") }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states("${url}a1280128_download"))
        assertEquals(1, recordOf(url).status)
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "elrotia/tone (128K).m4a").isFile)
    }
}
