/*
 * Loads the track list for one artist on the repository's dispatcher, then turns the loader's
 * ApiResult into a TrackListResult posted on the view model's errorState. Each call posts exactly
 * once, whichever of the three outcomes arrives.
 */
package app.music.home

import app.download.ApiResult
import kotlinx.coroutines.withContext
import cc.elrotia.app.dto.MusicByArtistResponse
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel

class GetMusicByArtistCoroutine internal constructor(
  private val viewModel: HomeMusicViewModel,
  private val artist: String
) {
  suspend operator fun invoke() {
    val repository = viewModel.repository
    val response = withContext(repository.dispatcher) { ArtistMusicLoader(repository, artist)() }

    when (response) {
      is ApiResult.Success -> {
        // The Success value is cast, so the loader must yield a MusicByArtistResponse; a null data
        // block or list becomes an empty list, so Success never carries null.
        val result = (response.value as MusicByArtistResponse).musicByArtistData?.list ?: emptyList()
        viewModel.errorState.postValue(TrackListResult.Success(result))
      }
      is ApiResult.Failure -> {
        viewModel.errorState.postValue(TrackListResult.Error(response.error ?: ""))
      }
      is ApiResult.NetworkError -> {
        viewModel.errorState.postValue(TrackListResult.NetworkError(response.toString()))
      }
    }
  }
}
