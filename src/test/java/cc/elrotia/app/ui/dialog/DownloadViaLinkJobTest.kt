/*
 * Checks how the download-via-link dialog sorts links. A link to an unsupported site is rejected
 * with one toast, and a supported host path with no media gets a different toast later. A good
 * link opens the format sheet with the media's title and its first format row.
 */
package cc.elrotia.app.ui.dialog

import android.widget.TextView
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.worker.EngineTestBase
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadViaLinkJobTest : EngineTestBase() {
    @Test
    fun pastedLinkOpensItsFormatsAndBadLinksAreToldApart() {
        JobSteps.homeMenu(activity, R.id.item_download_via_link)
        JobSteps.pasteLink(activity, "https://unknown.example/watch?v=1")
        // No wait is needed here, because the rejection toast is already showing once pasteLink
        // has idled the main looper.
        assertEquals(app.getString(R.string.toast_alert_enter_correct), ShadowToast.getTextOfLatestToast())
        JobSteps.pasteLink(activity, host.url("/media/missing.mpd"))
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_no_video_to_download) }

        JobSteps.pasteLink(activity, host.url("/media/tone.mpd"))
        val (sheet, rows) = JobSteps.formatSheet(activity)
        assertEquals("tone", sheet.requireView().findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals("128K - M4A", rows.first().findViewById<TextView>(R.id.text_format_title).text.toString())
    }
}
