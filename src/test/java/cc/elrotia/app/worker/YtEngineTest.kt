/*
 * Checks the engine installed by the base setup and the info worker that uses it. After setup the
 * worker_ytdlp work must have succeeded, and ensureYtDlpInstalled must call its first callback at
 * once. python3 and the yt-dlp launcher must exist under noBackupFilesDir. The info tests run
 * refresh on a recorded url, then read the video info repository, the cache file and the record.
 */
package cc.elrotia.app.worker

import androidx.work.WorkInfo
import app.download.ensureYtDlpInstalled
import app.media.getCacheFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YtEngineTest : EngineTestBase() {
    @Test
    fun engineInstallLeavesTheEngineWhereTheAppLooks() {
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states("worker_ytdlp"))
        var installed = false
        // The first callback sets the flag synchronously; the check below fails if the second
        // callback is taken or success is reported only later.
        app.ensureYtDlpInstalled({ installed = true }, {})
        assertTrue(installed)
        assertTrue(app.getSharedPreferences("UI_PREF", 0).getBoolean("IS_INITIALIZED", false))
        assertTrue(File(app.noBackupFilesDir, "youtubedl-android/packages/python/usr/bin/python3").isFile)
        // The yt-dlp launcher that App copies out at start
        assertTrue(File(app.noBackupFilesDir, "youtubedl-android/ytdlp/yt-dlp").isFile)
    }

    @Test
    fun infoWorkerReadsAndKeepsTheInfo() {
        val url = record(host.url("/media/tone.mpd"))
        refresh(url)
        val info = runBlocking { infos.query(url)!! }
        assertEquals("tone", info.title)
        assertEquals(listOf("m4a", "mp3", "mp3", "mp3", "mp3"), info.videoFormats!!.map { it.ext })
        assertEquals(128, info.videoFormats!![0].abr)
        // expireTime is compared in seconds, against the current time in milliseconds divided by
        // 1000.
        assertTrue(info.expireTime.toLong() > System.currentTimeMillis() / 1000)
        assertTrue(getCacheFile(app, url).readText().contains("\"format_id\": \"a128\""))
        assertEquals(0, recordOf(url).status)
    }

    @Test
    fun infoOfAnUnknownUrlFails() {
        val url = record(host.url("/media/missing.mpd"))
        // refresh waits until the work has finished by default, so its states can be read at once.
        assertEquals(listOf(WorkInfo.State.FAILED), states(refresh(url)))
        assertEquals(4, recordOf(url).status)
        assertNull(runBlocking { infos.query(url) })
        // It is yt-dlp that failed: its process was started, and its id kept in the record
        assertTrue(recordOf(url).processId.isNotEmpty())
    }
}
