/*
 * Runs the download worker against the local media host after the base setup has installed the
 * engine. download enqueues through VideoParserRepository and waits until all work under the url's
 * unique name has finished. downloadRequest builds a bare YtDownloadWorker request that can be
 * chained after the info worker in refresh. The tests cover a saved file with its broadcast, one
 * notification per finished file, an expired link followed by a retry, and a failing unknown URL.
 */
package cc.elrotia.app.worker

import android.app.NotificationManager
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repository.VideoParserRepository
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ytdl.Downloader
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YtDownloadWorkerTest : EngineTestBase() {
    private fun download(url: String, title: String = "Tone"): String {
        VideoParserRepository(app, Downloader.instance, Dispatchers.IO)
            .enqueueDownload(WorkManager.getInstance(app), url, title, "a128", "0", 128, "m4a", "url")
        // The name joins the url with the format id, "0" and 128 given to enqueueDownload: a url u
        // gives "ua1280128_download", the same name refresh builds.
        val name = "${url}a1280128_download"
        waitUntil { finished(name) }
        return name
    }

    private fun downloadRequest(url: String) = OneTimeWorkRequestBuilder<YtDownloadWorker>()
        .setInputData(YtDownloadWorker.buildInputData(url, "Tone", "a128", "0", 128, "m4a", "url")).build()

    @Test
    fun downloadSavesTheFileAndFinishesTheRecord() {
        val url = record(host.url("/media/tone.mpd"))
        download(url)
        waitUntil { broadcasts.isNotEmpty() }

        // The file goes under Download/elrotia with title and bitrate in its name; the size check
        // requires real content rather than an empty file.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "elrotia/Tone (128K).m4a")
        assertTrue(file.length() > 10_000)
        assertEquals(1, recordOf(url).status)
        assertEquals(100f, recordOf(url).progress)
        assertEquals("download_finished", broadcasts.single().action)
        assertEquals(file.absolutePath, broadcasts.single().getStringExtra("download_finished_uri"))
    }

    // Each "download finished" notification opens its own file, not the latest one.
    @Test
    fun eachFinishedNotificationOpensItsOwnFile() {
        val first = record(host.url("/media/tone.mpd"))
        download(first)
        // The ?take=2 query makes a different url, so it gets its own record and unique work name.
        val second = record(host.url("/media/tone.mpd?take=2"), "Tone Two")
        download(second, "Tone Two")
        waitUntil { broadcasts.size == 2 }

        // Reads ARG_FILE_PATH from each posted notification that has a content intent; two
        // distinct paths equal to the broadcast paths mean no notification points at the other
        // file.
        val opened = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { n -> n.contentIntent?.let { shadowOf(it).savedIntent.getStringExtra("ARG_FILE_PATH") } }
        assertEquals(broadcasts.map { it.getStringExtra("download_finished_uri") }.toSet(), opened.toSet())
        assertEquals(2, opened.toSet().size)
    }

    @Test
    fun expiredLinkGets403ThenIsRefreshedAndDownloaded() {
        val url = record(host.url("/media/tone.mpd"))
        // With a lifetime of -60 seconds, the links the info worker fetches are already past their
        // expiry when the chained download uses them.
        host.linkLifetimeSeconds = -60
        // wait is false because this chain is expected to end with the expired broadcast, which is
        // waited for next.
        val name = refresh(url, downloadRequest(url), wait = false)
        waitUntil { broadcasts.isNotEmpty() }
        // Links fetched from now on are fresh, whether the app fetches the info again on the
        // broadcast or on the user's retry below.
        host.linkLifetimeSeconds = 3600
        assertEquals("download_video_info_expired", broadcasts.first().action)
        val expired = broadcasts.first().getBundleExtra("download_expired_bundle")!!
            .getParcelable<DownloadRecord>("download_expired_record")!!
        assertEquals(5, expired.status)

        // A retry of the expired row fetches the video info again, under the same work name, and
        // downloads with the fresh link, also after the earlier work has failed.
        waitUntil { finished(name) }
        ViewModelProvider(activity)[DownloadViewModel::class.java]
            .updateExpireVideoInfoAndDownload(WorkManager.getInstance(app), recordOf(url))
        waitUntil { recordOf(url).status == 1 && finished(name) }
        assertEquals("download_finished", broadcasts.last().action)
        assertEquals(1, recordOf(url).status)
    }

    @Test
    fun downloadOfAnUnknownUrlEndsInTheFailureStatus() {
        val url = record(host.url("/media/missing.mpd"))
        // download returns the unique work name, and single() asserts it holds exactly one work.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(download(url)).get().single()
        assertEquals(WorkInfo.State.FAILED, work.state)
        assertEquals(3, recordOf(url).status)
        // yt-dlp's own error is what the work reports
        assertTrue(work.outputData.getString(YtDownloadWorker.KEY_RESULT)!!.contains("HTTP Error 404"))
    }
}
