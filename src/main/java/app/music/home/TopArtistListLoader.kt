/*
 * Runs a TopArtistFetch built on the repository inside withContext on the repository dispatcher.
 * It then maps the returned ApiResult case by case to an ArtistResult and posts it to the view
 * model's recommendResult with postValue.
 */
package app.music.home

import app.download.ApiResult
import kotlinx.coroutines.withContext
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel

class TopArtistListLoader(private val viewModel: HomeMusicViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val responseCategoryResult = withContext(
            repository.dispatcher,
            { TopArtistFetch(repository)() }
        )
        when (responseCategoryResult) {
            is ApiResult.Success -> {
                val response = responseCategoryResult.value
                // A null categoryData or list still posts Success, with an empty list.
                val list = response.categoryData?.list ?: emptyList()
                viewModel.recommendResult.postValue(ArtistResult.Success(list))
            }

            is ApiResult.Failure -> {
                val msg = responseCategoryResult.error
                // A null error message is posted as an empty string.
                viewModel.recommendResult.postValue(ArtistResult.Error(msg.orEmpty()))
            }

            is ApiResult.NetworkError -> {
                // The message is the whole result's toString.
                viewModel.recommendResult.postValue(ArtistResult.NetworkError(responseCategoryResult.toString()))
            }
        }
    }
}
