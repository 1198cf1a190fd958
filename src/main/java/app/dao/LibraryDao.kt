/*
 * Room DAO over library_table. getAllMedia is not suspend, so it blocks the calling thread.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cc.elrotia.app.vo.LibraryMedia

@Dao
interface LibraryDao {
    @Query("SELECT * FROM library_table")
    fun getAllMedia(): List<LibraryMedia>

    @Query("DELETE FROM library_table")
    suspend fun clearAll()

    @Insert
    suspend fun insertAllMedia(libraryMedia: List<LibraryMedia>)
}
