/*
 * Exercises DownloadRecordRepository over a real Room database and its migrations. The first test
 * walks one record through insert, progress, process id, pause and delete. Along the way it
 * watches the downloads list, the active count and the per-url downloading check change together.
 * The second test builds a version 5 table with raw SQL and reopens it through Room. The
 * migrations must carry the row forward and fill the newer columns.
 */
package app.repository

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.dao.Migrations
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.vo.DownloadRecord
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
class DownloadRecordRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    // As AppComponent2 opens it: same name, the three migrations, no destructive fallback.
    private fun open() = Room.databaseBuilder(context, DownloadRecordDatabase::class.java, "download_record")
        .addMigrations(Migrations.downloadRecordMigration1)
        .addMigrations(Migrations.downloadRecordMigration2)
        .addMigrations(Migrations.downloadRecordMigration3)
        .build()

    /**
     * Records differ only by url, status and timestamp. The format fields stay fixed, so every
     * getRecord call below uses the key (url, "140", "0", 128).
     */
    private fun record(url: String, status: Int, time: Long) =
        DownloadRecord(url, "t", "th", time, status = status, formatId = "140", abr = 128, duration = 60)

    @Test
    fun insertUpdateCountAndDelete() = runBlocking(Dispatchers.IO) {
        val repo = DownloadRecordRepository(open().downloadRecordDao(), Dispatchers.IO)
        InsertRecordCoroutine(repo, record("u1", 5, 1))()
        InsertRecordCoroutine(repo, record("u2", 1, 2))()
        // The newest timestamp comes first: u2 (time 2) is listed before u1 (time 1).
        assertEquals(listOf("u2", "u1"), repo.downloadsFlow.first().map { it.url })
        // Only u1, with status 5, counts as active; u2, with status 1, does not.
        assertEquals(1, repo.countFlow.first())
        assertEquals(1, CheckUrlDownloadingCoroutine(repo, "u1")())

        repo.updateProgress("u1", "140", "0", 128, 42.5f)
        repo.updateProgressId("u1", "140", "0", 128, "pid7")
        var r = repo.getRecord("u1", "140", "0", 128)!!
        // After the progress calls, status reads 0 rather than the 5 it was inserted with, and
        // pauseCount is still 0.
        assertEquals(listOf(42.5f, 0f, 0f), listOf(r.progress, r.status.toFloat(), r.pauseCount.toFloat()))
        assertEquals("pid7", r.processId)

        // Pausing (status 2, finished = true) also counts the pause; the record is no longer active.
        repo.updateStatus("u1", "140", "0", 128, 2, finished = true)
        r = repo.getRecord("u1", "140", "0", 128)!!
        // The pause sets status to 2 and raises pauseCount from 0 to 1.
        assertEquals(listOf(2, 1), listOf(r.status, r.pauseCount))
        // No record is active once u1 is at status 2, so both the count and the url check fall to
        // 0.
        assertEquals(0, repo.countFlow.first())
        assertEquals(0, CheckUrlDownloadingCoroutine(repo, "u1")())

        repo.delete(r)
        assertNull(repo.getRecord("u1", "140", "0", 128))
        assertEquals(listOf("u2"), repo.downloadsFlow.first().map { it.url })
    }

    @Test
    fun migratesVersion5TableKeepingRows() = runBlocking(Dispatchers.IO) {
        // The raw database must sit at Room's path for the name "download_record", so that Room
        // opens this file and finds version 5.
        val file = context.getDatabasePath("download_record").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `download_record_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `addTimestamp` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `formatId` TEXT NOT NULL, `videoHeightSize` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `processId` TEXT NOT NULL, `isFromIntent` INTEGER NOT NULL, PRIMARY KEY(`url`, `formatId`, `videoHeightSize`, `abr`))")
            // The values follow the column order above: progress 100, status 1, and '0' for
            // videoHeightSize.
            it.execSQL("INSERT INTO download_record_table VALUES ('u', 't', 'th', 1, 100, 1, '140', '0', 128, 'm4a', '', 0)")
            it.version = 5
        }
        val r = open().downloadRecordDao().getRecord("u", "140", "0", 128)!!
        // pauseCount, duration and downloadFrom are not among the version 5 columns. After the
        // migrations they read 0, 0 and an empty string.
        assertEquals(listOf(1, 0, 0), listOf(r.status, r.pauseCount, r.duration))
        assertEquals("", r.downloadFrom)
    }
}
