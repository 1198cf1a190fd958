package app.repository

import app.api.SearchSuggestApi
import app.download.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchSuggestRepository(private val searchSuggestApi: SearchSuggestApi, private val scope: CoroutineDispatcher) {

    suspend fun suggest(query: String, language: String) = withContext(scope) {
        // The same dispatcher is passed again to safeApiCall. The "toolbar" value is fixed for
        // every request.
        safeApiCall(scope) {
            searchSuggestApi.suggest("toolbar", query, language)
        }
    }
}
