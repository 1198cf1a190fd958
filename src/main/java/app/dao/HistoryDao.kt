/*
 * Room DAO over search history, with single-row inserts and deletes, a full clear, and a Flow of
 * rows with the highest id first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import cc.elrotia.app.vo.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Insert
    suspend fun insert(history: SearchHistory)

    @Delete
    suspend fun delete(history: SearchHistory)

    @Query("DELETE FROM history_table")
    suspend fun clearAll()

    @Query("SELECT * FROM history_table ORDER BY id DESC")
    fun observeAll(): Flow<List<SearchHistory>>

    /**
     * The query is wrapped in % on both sides, so "cat" matches "concat". A % or _ in the query
     * acts as a wildcard, and at most 10 distinct titles come back.
     */
    @Query("SELECT DISTINCT title FROM history_table WHERE title LIKE '%' || :query || '%' LIMIT 10")
    suspend fun searchTitles(query: String): List<String>
}
