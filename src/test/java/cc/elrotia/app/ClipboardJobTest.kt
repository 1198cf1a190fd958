/*
 * Follows the clipboard check that runs when the main window gets focus back. A copied media link
 * opens once in the web view and is saved in UI_PREF. After that, the same link again, a share
 * link or plain text all leave the home screen in place.
 */
package cc.elrotia.app

import android.content.ClipData
import android.content.ClipboardManager
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ClipboardJobTest {
    @Test
    fun copiedLinkOpensOnceInTheWebViewAndShareLinksAreIgnored() {
        val server = StubServer.start()
        try {
            val activity = JobSteps.startApp()
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            val link = "https://media.example/watch?v=a1pop0001"
            fun copyAndComeBack(text: String) {
                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                // Regaining focus is what starts the clipboard check, and idling lets any
                // navigation that follows finish.
                activity.onWindowFocusChanged(true)
                JobSteps.idle()
            }
            copyAndComeBack(link)
            assertEquals(R.id.home_webview, activity.navController.currentDestination!!.id)
            assertEquals(link, shadowOf((JobSteps.screen(activity) as WebViewFragment).binding.webView).lastLoadedUrl)
            // The link that was handled is saved under CLIPBOARD_STRING.
            assertEquals(link, activity.getSharedPreferences("UI_PREF", 0).getString("CLIPBOARD_STRING", null))

            // Going back to home first means any new navigation from the copies below would show
            // up in the destination check.
            activity.navController.popBackStack()
            copyAndComeBack(link)
            copyAndComeBack("https://share-links.example/s/1")
            copyAndComeBack("not a link")
            assertEquals(R.id.home_home5, activity.navController.currentDestination!!.id)
            // The saved value is still the media link: neither the share link nor the plain text
            // replaced it.
            assertEquals(link, activity.getSharedPreferences("UI_PREF", 0).getString("CLIPBOARD_STRING", null))
        } finally {
            server.stop()
        }
    }
}
