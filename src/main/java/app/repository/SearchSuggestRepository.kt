/*
 * Fetches search suggestions on the given dispatcher. safeApiCall turns the API call into an
 * ApiResult, and loadSuggestions flattens that into a plain list.
 */
package app.repository

import app.api.SuggestQueryApi
import app.download.ApiResult
import app.download.safeApiCall
import cc.elrotia.app.vo.SearchSuggest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchSuggestRepository(private val searchSuggestApi: SuggestQueryApi, private val scope: CoroutineDispatcher) {

    suspend fun suggest(query: String, language: String) = withContext(scope) {
        safeApiCall(scope) {
            searchSuggestApi.suggest("toolbar", query, language)
        }
    }

    /**
     * The suggestion words for [query]; an empty list when the request fails.
     */
    suspend fun loadSuggestions(language: String, query: String): List<SearchSuggest> {
        // The argument order flips here: loadSuggestions takes language first, while suggest takes
        // query first.
        val result = suggest(query, language)
        if (result !is ApiResult.Success) return emptyList()
        // Every suggestion becomes a SearchSuggest built from its data, with false as the second
        // value.
        return result.value.suggestions.map { SearchSuggest(it.data, false) }
    }
}
