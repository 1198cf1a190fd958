/*
 * Wraps the search history DAO: historyFlow passes the DAO's observed list straight through, and
 * each insert, delete, clear and title search is a suspend call run inside withContext on the
 * given dispatcher.
 */
package app.repository

import app.dao.HistoryDao
import cc.elrotia.app.vo.SearchHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SearchHistoryRepository(private val searchHistoryDao: HistoryDao, val scope: CoroutineDispatcher) {
    val historyFlow: Flow<List<SearchHistory>> = searchHistoryDao.observeAll()

    suspend fun insertHistoryEntry(searchHistory: SearchHistory) = withContext(scope){
        searchHistoryDao.insert(searchHistory)
    }

    suspend fun deleteHistoryEntry(searchHistory: SearchHistory) = withContext(scope){
        searchHistoryDao.delete(searchHistory)
    }

    suspend fun deleteAll() = withContext(scope){
        searchHistoryDao.clearAll()
    }

    /**
     * The query reaches the DAO unchanged, so any matching rules are the DAO's.
     */
    suspend fun searchTitles(query: String) = withContext(scope){
        searchHistoryDao.searchTitles(query)
    }
}
