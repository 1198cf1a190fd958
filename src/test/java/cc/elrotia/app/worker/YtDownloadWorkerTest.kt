package cc.elrotia.app.worker

import android.os.Environment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repository.VideoParserRepository
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ytdl.Downloader
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YtDownloadWorkerTest : EngineTestBase() {
    private fun download(url: String): String {
        VideoParserRepository(app, Downloader.instance, Dispatchers.IO)
            .enqueueDownload(WorkManager.getInstance(app), url, "Tone", "a128", "0", 128, "m4a", "url")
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

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "elrotia/Tone (128K).m4a")
        assertTrue(file.length() > 10_000)
        assertEquals(1, recordOf(url).status)
        assertEquals(100f, recordOf(url).progress)
        assertEquals("download_finished", broadcasts.single().action)
        assertEquals(file.absolutePath, broadcasts.single().getStringExtra("download_finished_uri"))
    }

    @Test
    fun expiredLinkGets403ThenIsRefreshedAndDownloaded() {
        val url = record(host.url("/media/tone.mpd"))
        host.linkLifetimeSeconds = -60
        refresh(url, downloadRequest(url))
        assertEquals(5, recordOf(url).status)
        assertEquals("download_video_info_expired", broadcasts.single().action)
        val expired = broadcasts.single().getBundleExtra("download_expired_bundle")!!
            .getParcelable<DownloadRecord>("download_expired_record")!!
        assertEquals(5, expired.status)

        host.linkLifetimeSeconds = 3600
        val name = refresh(url, downloadRequest(url))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states(name))
        assertEquals(1, recordOf(url).status)
    }

    @Test
    fun downloadOfAnUnknownUrlEndsInTheFailureStatus() {
        val url = record(host.url("/media/missing.mpd"))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(download(url)).get().single()
        assertEquals(WorkInfo.State.FAILED, work.state)
        assertEquals(3, recordOf(url).status)
        // yt-dlp's own error is what the work reports
        assertTrue(work.outputData.getString(YtDownloadWorker.KEY_RESULT)!!.contains("HTTP Error 404"))
    }
}
