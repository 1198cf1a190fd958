/*
 * Checks SearchHistoryRepository over Room. Entries are inserted and listed newest first, matched
 * by prefix through the DAO, and deleted one at a time or all at once.
 */
package app.repository

import androidx.room.Room
import cc.elrotia.app.db.SearchHistoryDatabase
import cc.elrotia.app.vo.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryRepositoryTest {
    @Test
    fun insertSuggestAndDeleteAll() = runBlocking(Dispatchers.IO) {
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SearchHistoryDatabase::class.java, "search_history")
            .fallbackToDestructiveMigration().build().searchHistoryDao()
        val repo = SearchHistoryRepository(dao, Dispatchers.IO)
        for (title in listOf("cat videos", "Cats live", "dog", "cat videos"))
            // Every entry is given id 0. The list below still holds four rows, so the repeated
            // title does not replace the first one.
            repo.insertHistoryEntry(SearchHistory(0, "", title, "https://s.example/?q=$title"))

        // Newest first: the second "cat videos" leads the list and the first one ends it, which
        // puts "dog" ahead of "Cats live".
        assertEquals(listOf("cat videos", "dog", "Cats live", "cat videos"), repo.historyFlow.first().map { it.title })
        // LIKE matches the typed prefix case-insensitively; repeated titles come back once.
        assertEquals(listOf("cat videos", "Cats live"), dao.searchTitles("cat"))

        // Deleting the first entry in the list removes only that row, the newest, and leaves
        // three.
        repo.deleteHistoryEntry(repo.historyFlow.first().first())
        assertEquals(3, repo.historyFlow.first().size)
        repo.deleteAll()
        assertEquals(emptyList<SearchHistory>(), repo.historyFlow.first())
    }
}
