/*
 * Starts MainActivity with outside intents and follows where each one lands. A shared text link
 * opens the web view on that url. A new intent carrying ARG_FILE_PATH, as sent from a
 * finished-download notification, moves to the downloads page and then to the player. The player
 * must reach the playing state with the chosen song. Media session classes run through the
 * configured shadows, and PlayerStart provides the downloaded songs, the launch and the polling.
 */
package cc.elrotia.app

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.webkit.WebView
import app.media.findDownloadedFile
import cc.elrotia.app.PlayerStart.downloaded
import cc.elrotia.app.PlayerStart.idle
import cc.elrotia.app.PlayerStart.launch
import cc.elrotia.app.PlayerStart.screen
import cc.elrotia.app.PlayerStart.waitFor
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class ExternalIntentsJobTest {
    @Test
    fun sharedLinkOpensWebViewAndFileTapPlaysTheFile() {
        // Two songs are set up so that the check below proves the chosen file, Song B, is the one
        // that plays.
        downloaded("Song A")
        val song = downloaded("Song B")
        val url = "https://media.example/watch?v=7"
        val controller = launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url).setType("text/plain"))
        val activity = controller.get()
        assertEquals(R.id.home_webview, activity.navController.currentDestination!!.id)
        val web = activity.screen()!!.requireView().findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // A tap on a "download finished" notification: the downloads page plays the file after a second.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("ARG_FILE_PATH", song.findDownloadedFile().absolutePath))
        idle()
        // The path intent goes to the downloads page first, and playback follows from there.
        assertEquals(R.id.download_record, activity.navController.currentDestination!!.id)
        val model = activity.mainViewModel
        // Playback starts after a delay, so waitFor polls until the destination, the state and the
        // title all match.
        waitFor("the file plays in the player") { activity.navController.currentDestination!!.id == R.id.player &&
            model.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING && model.nowPlaying.value?.title == "Song B" }
    }

    // Song titles, and so file names, often hold an ampersand: the downloads page gets the whole path.
    @Test
    fun notificationTapHandsOnAPathWithAnAmpersand() {
        // The title gives a path with an ampersand in it, which must reach the screen unchanged.
        val path = downloaded("Rock & Roll").findDownloadedFile().absolutePath
        val controller = launch(null)
        val activity = controller.get()
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("ARG_FILE_PATH", path))
        idle()
        assertEquals(R.id.download_record, activity.navController.currentDestination!!.id)
        // The path arrives in the argFileUri argument exactly as it was sent in ARG_FILE_PATH.
        assertEquals(path, activity.screen()!!.requireArguments().getString("argFileUri"))
    }
}
