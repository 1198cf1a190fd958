/*
 * Drives the downloads screen all the way to the system share sheet, then checks how the long
 * share link is built. A finished download record and a matching file in the stubbed media store
 * make the row appear. The test then taps the folder row, the row's more button and Share, and
 * reads the chooser intent that Robolectric recorded. The short link in the shared text must be on
 * the dynamic-link domain. buildShareLink is checked separately for its host and for the query
 * parameters it packs.
 */
package app.download

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.media.findDownloadedFile
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.app.ui.download.FilesJobSteps
import cc.elrotia.app.ui.download.FilesJobSteps.component
import cc.elrotia.app.ui.download.FilesJobSteps.openMyFiles
import cc.elrotia.app.ui.download.FilesJobSteps.row
import cc.elrotia.app.ui.download.FilesJobSteps.screen
import cc.elrotia.app.ui.download.FilesJobSteps.tap
import cc.elrotia.app.ui.download.FilesJobSteps.waitUntil
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class ShareLinkTest {
    @Test
    fun shareFromDownloadsStartsTheChooserWithTheSongsShortLink() {
        // In the repository tests, status 1 is not counted as active. It stands for the finished
        // row that the Downloads list shows with a more button.
        val done = DownloadRecord("https://media.example/song.mp3", "Song", "", 1, status = 1, formatId = "140", abr = 128,
            fileExtension = "m4a", duration = 60)
        // The file is written at findDownloadedFile's path, with its parent directories made
        // first, and handed to the media store stub so that the record has a file on disk.
        FilesJobSteps.mediaStore(listOf(done.findDownloadedFile().apply { parentFile!!.mkdirs(); writeText("audio") }))
        runBlocking { component.downloadRecordDao().insertRecord(done) }

        // My files, Downloads, the finished row's more button, Share
        val activity = openMyFiles()
        // Row 1 of the My files list opens the Downloads folder, so the index depends on the
        // screen's row order.
        tap(row(screen(activity).requireView().findViewById(R.id.list), 1).findViewById(R.id.layout_playlist_item))
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.list)
        // The adapter fills in later. Waiting for exactly one item shows that the single finished
        // record is the only row.
        waitUntil { list.adapter!!.itemCount == 1 }
        tap(row(list, 0).findViewById(R.id.item_button_control))
        // The more-options sheet is looked up by its tag in the screen's parent fragment manager,
        // so this string must match the tag the screen shows it under.
        val sheet = screen(activity).parentFragmentManager.findFragmentByTag("DownloadedFileMoreOptionDialogFragment") as DialogFragment
        tap(sheet.requireView().findViewById<View>(R.id.share_btn))
        // Sharing shortens the link first, and that finishes later, so the test waits until an
        // activity start is recorded.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The short link is the last space-separated word of the shared text, so any text before
        // it must end with a space.
        val shortLink = send.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast(' ')
        assertTrue(shortLink, shortLink.startsWith(DynamicLinkConfig.dynamicLinkDomain + "/"))

        // The long link that is shortened: the song's url, the app's package and the fallback site
        val fallback = "https://www.audio-share.example/link/"
        // The fallback is a local value. The checks below only show that buildShareLink copies it
        // into afl unchanged.
        val link = Uri.parse(buildShareLink(done.url, fallback))
        assertEquals("links.audio-app.example", link.host)
        // The link parameter is itself a URL. Its query is stripped to compare the fixed open
        // path, and its url parameter must equal the record's url.
        val opened = Uri.parse(link.getQueryParameter("link"))
        assertEquals("https://audio-app.example/openapp", opened.buildUpon().clearQuery().build().toString())
        assertEquals(done.url, opened.getQueryParameter("url"))
        assertEquals("cc.elrotia.audiodownloader", link.getQueryParameter("apn"))
        assertEquals(fallback, link.getQueryParameter("afl"))
    }
}
