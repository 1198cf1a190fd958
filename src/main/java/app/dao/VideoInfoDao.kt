/*
 * Room DAO for cached video info. insert replaces any row with the same primary key, rows are
 * looked up by originUrl, and observeAll streams them with the newest first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cc.elrotia.app.vo.VideoInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: VideoInfo)

    /** Keeps the 50 newest rows by addTimestamp. */
    @Query("DELETE FROM video_info_table WHERE addTimestamp NOT IN (SELECT addTimestamp FROM video_info_table ORDER BY addTimestamp DESC LIMIT 50)")
    suspend fun clearAll()

    /**
     * Returns null when no row has that originUrl.
     */
    @Query("SELECT * FROM video_info_table WHERE originUrl = :url")
    suspend fun findByOriginUrl(url: String): VideoInfo?

    @Query("SELECT * FROM video_info_table ORDER BY addTimestamp DESC")
    fun observeAll(): Flow<List<VideoInfo>>
}
