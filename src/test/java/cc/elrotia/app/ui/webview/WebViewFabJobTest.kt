/*
 * Checks the download button on the web view. A media link placed on the clipboard opens in the
 * web view once the activity gains focus, and the button must be visible there. Tapping it must
 * show the converting label, then a format sheet titled "tone" whose first row is "128K - M4A".
 * The engine and local hosts come from the EngineTestBase setup.
 */
package cc.elrotia.app.ui.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.worker.EngineTestBase
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewFabJobTest : EngineTestBase() {
    @Test
    fun fabOnAVideoPageOpensItsFormats() {
        // A copied link opens its page in the web view
        val url = host.url("/media/tone.mpd")
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", url))
        // The focus change is sent by hand; the test relies on it to make the activity read the
        // clipboard link.
        activity.onWindowFocusChanged(true)
        JobSteps.idle()
        val web = JobSteps.screen(activity) as WebViewFragment
        assertEquals(View.VISIBLE, web.binding.fabDownload.visibility)

        web.binding.fabDownload.performClick()
        // The label is checked right after the click, before formatSheet waits for the sheet.
        assertEquals(app.getString(R.string.converting), web.binding.fabDownload.text.toString())
        val (sheet, rows) = JobSteps.formatSheet(activity)
        assertEquals("tone", sheet.requireView().findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals("128K - M4A", rows.first().findViewById<TextView>(R.id.text_format_title).text.toString())
    }
}
