/*
 * Room DAO over download records. Reads either stream as a Flow or run once as suspend calls.
 * Every update and delete targets the rows that match all four key columns: url, formatId,
 * videoHeightSize and abr. Status is stored as an integer; the queries select status 1 in one
 * place and 0, 4 and 5 in others.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.flow.Flow

/**
 * download_record_table. A record is keyed by url, formatId, videoHeightSize and abr together.
 */
@Dao
interface DownloadRecordDao {
    /**
     * Room re-emits the whole list after each change to the table, with the newest addTimestamp
     * first.
     */
    @Query("SELECT * FROM download_record_table ORDER BY addTimestamp DESC")
    fun getAllRecords(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table WHERE status = 1 ORDER BY addTimestamp DESC")
    suspend fun getDownloadingRecords(): List<DownloadRecord>

    /**
     * This counts across all urls and re-emits as the table changes; an empty table yields 0.
     */
    @Query("SELECT COUNT(*) FROM download_record_table WHERE status IN (0,4,5)")
    fun countActive(): Flow<Int>

    /**
     * This uses the same status set as countActive, limited to one url. For example, two formats
     * of one url with status 0 and 4 give 2.
     */
    @Query("SELECT COUNT(*) FROM download_record_table WHERE url = :url AND status IN (0,4,5)")
    suspend fun countActiveByUrl(url: String): Int

    /**
     * Returns null when no row matches all four values.
     */
    @Query("SELECT * FROM download_record_table WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun getRecord(url: String, formatId: String, videoHeightSize: String, abr: Int): DownloadRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: DownloadRecord): Long

    /**
     * This is not a suspend function, and neither is updateProcessId, so both run on the calling
     * thread, which Room rejects if it is the main thread by default.
     */
    @Query("UPDATE download_record_table SET progress = :progress, status = :status WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    fun updateProgressAndStatus(url: String, formatId: String, videoHeightSize: String, abr: Int, progress: Float, status: Int)

    @Query("UPDATE download_record_table SET status = :status WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun updateStatus(url: String, formatId: String, videoHeightSize: String, abr: Int, status: Int)

    /**
     * The increment happens in SQL, so each call adds one without reading the row first; if no row
     * matches, nothing changes.
     */
    @Query("UPDATE download_record_table SET pauseCount = pauseCount + 1 WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun incrementPauseCount(url: String, formatId: String, videoHeightSize: String, abr: Int)

    @Query("UPDATE download_record_table SET processId = :processId WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    fun updateProcessId(url: String, formatId: String, videoHeightSize: String, abr: Int, processId: String)

    @Query("DELETE FROM download_record_table WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun deleteRecord(url: String, formatId: String, videoHeightSize: String, abr: Int)
}
