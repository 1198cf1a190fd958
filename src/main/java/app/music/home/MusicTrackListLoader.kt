/*
 * Fetches a track list for one query and publishes the outcome to the view model's websiteResult.
 * The API call goes through safeApiCall on the repository dispatcher. Each ApiResult case is then
 * turned into the matching TrackResult and posted with postValue.
 */
package app.music.home

import app.download.ApiResult
import app.download.safeApiCall
import kotlinx.coroutines.withContext
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel

class MusicTrackListLoader(private val viewModel: HomeMusicViewModel, private val query: String) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val responseCategoryResult = withContext(repository.dispatcher) {
            safeApiCall(repository.dispatcher) {
                repository.musicApi.getMusicTrackList(query)
            }
        }

        when (responseCategoryResult) {
            is ApiResult.Success -> {
                val response = responseCategoryResult.value
                // A missing list or result still posts Success, with an empty list.
                val list = response.list?.result ?: emptyList()
                viewModel.websiteResult.postValue(TrackResult.Success(list))
            }

            is ApiResult.Failure -> {
                val msg = responseCategoryResult.error
                // A null error message is posted as an empty string.
                viewModel.websiteResult.postValue(TrackResult.Error(msg.orEmpty()))
            }

            is ApiResult.NetworkError -> {
                // The message is the whole result's toString, not one field of it.
                viewModel.websiteResult.postValue(TrackResult.NetworkError(responseCategoryResult.toString()))
            }
        }
    }
}
