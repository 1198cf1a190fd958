/*
 * Checks that VideoInfoRepository keeps only the fifty newest videos by timestamp, and stores each
 * video's formats with it.
 */
package app.repository

import androidx.room.Room
import app.dao.Migrations
import cc.elrotia.app.db.VideoInfoDatabase
import cc.elrotia.app.vo.VideoFormat
import cc.elrotia.app.vo.VideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoInfoRepositoryTest {
    @Test
    fun keepsNewestFiftyWithTheirFormats() = runBlocking(Dispatchers.IO) {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), VideoInfoDatabase::class.java, "video_info")
            .addMigrations(Migrations.videoInfoMigration).build()
        val repo = VideoInfoRepository(db.videoInfoDao(), Dispatchers.IO)
        val format = VideoFormat(formatId = "140", ext = "m4a", abr = 128, url = null)
        // Fifty-five inserts with timestamps 1 to 55, so five of them must be dropped.
        for (i in 1..55)
            repo.insert(VideoInfo("u$i", "t", "d", 1, "r", "mp4", "th", mutableListOf(format), addTimestamp = i.toLong()))

        val kept = repo.videoInfosFlow.first()
        assertEquals(50, kept.size)
        // Newest first: u55 leads and u6 is the oldest kept, since u1 to u5 were dropped.
        assertEquals(listOf("u55", "u6"), listOf(kept.first().originUrl, kept.last().originUrl))
        assertNull(repo.query("u5"))
        // The format list comes back from the database equal to what was stored.
        assertEquals(listOf(format), repo.query("u55")!!.videoFormats)
    }
}
