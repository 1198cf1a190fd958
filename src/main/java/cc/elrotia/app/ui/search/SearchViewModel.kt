/*
 * Supplies the search screen's data: histories streams the history repository's flow as LiveData
 * collected on the IO dispatcher, and suggestions exposes the result of the latest fetch.
 * fetchSuggestions returns its Job so the screen can cancel it; deletes and inserts switch to the
 * context the repository provides.
 */
package cc.elrotia.app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.app.vo.SearchSuggest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.repository.SearchHistoryRepository
import app.repository.SearchSuggestRepository
import app.download.launchSafely
import java.util.Locale

class SearchViewModel(
    val historyRepo: SearchHistoryRepository,
    private val suggestRepo: SearchSuggestRepository
) : ViewModel() {

    val histories: LiveData<List<SearchHistory>> = historyRepo.historyFlow.asLiveData(Dispatchers.IO)

    val mutableSuggestions = MutableLiveData<List<SearchSuggest>>()

    val suggestions: LiveData<List<SearchSuggest>> = mutableSuggestions

    var query: String = ""

    fun fetchSuggestions(
        lang: String = Locale.getDefault().toString(),
        search: String
    ): Job = viewModelScope.launchSafely {
        // Matching history titles come first, flagged true, followed by remote suggestions; two
        // saved matches and three remote ones yield five entries in that order.
        mutableSuggestions.value = historyRepo.searchTitles(search).map { SearchSuggest(it, true) } + suggestRepo.loadSuggestions(lang, search)
    }

    fun deleteHistory(history: SearchHistory) = viewModelScope.launchSafely {
        withContext(historyRepo.scope) {
            historyRepo.deleteHistoryEntry(history)
        }
    }

    fun insertHistory(history: SearchHistory) = viewModelScope.launchSafely {
        withContext(historyRepo.scope) {
            historyRepo.insertHistoryEntry(history)
        }
    }
}
