/*
 * Checks that the library media table acts as a snapshot that is replaced whole. Rows come back in
 * insertion order, and after clearAll and a fresh insert only the new rows remain.
 */
package app.dao

import androidx.room.Room
import cc.elrotia.app.db.LibraryMediaDatabase
import cc.elrotia.app.vo.LibraryMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryDaoTest {
    // The library snapshot is replaced whole (clear, then insert) after each MediaStore scan.
    @Test
    fun snapshotIsReplaced() = runBlocking(Dispatchers.IO) {
        // The database always has the same name, and because of the destructive fallback a schema
        // mismatch wipes the table instead of failing the build.
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LibraryMediaDatabase::class.java, "library_media")
            .fallbackToDestructiveMigration().build().libraryMediaDao()
        dao.insertAllMedia(listOf(LibraryMedia(title = "a", contentUri = "content://1"), LibraryMedia(title = "b")))
        assertEquals(listOf("a", "b"), dao.getAllMedia().map { it.title })
        dao.clearAll()
        dao.insertAllMedia(listOf(LibraryMedia(title = "c")))
        // This compares whole LibraryMedia values, not titles, so nothing from the first batch may
        // carry over into the new row.
        assertEquals(listOf(LibraryMedia(title = "c")), dao.getAllMedia())
    }
}
