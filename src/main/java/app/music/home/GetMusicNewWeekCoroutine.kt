/*
 * Fetches this week's new music on the repository's dispatcher and posts the outcome to the view
 * model's musicResult as a NewWeekResult wrapped in OneTimeEvent, once per call.
 */
package app.music.home

import app.download.ApiResult
import app.download.OneTimeEvent
import kotlinx.coroutines.withContext
import cc.elrotia.app.dto.MusicNewWeekResponse
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel

class GetMusicNewWeekCoroutine internal constructor(
  private val viewModel: HomeMusicViewModel
) {
  suspend operator fun invoke() {
    val repository = viewModel.repository
    val response = withContext(repository.dispatcher) { NewWeekLoader(repository)() }

    when (response) {
      is ApiResult.Success -> {
        // A missing payload or result becomes an empty list rather than null.
        val result = (response.value as MusicNewWeekResponse).payload?.result ?: emptyList()
        viewModel.musicResult.postValue(OneTimeEvent(NewWeekResult.Success(result)))
      }

      is ApiResult.Failure -> {
        // A null error message is posted as an empty string.
        viewModel.musicResult.postValue(
          OneTimeEvent(NewWeekResult.Error(response.error ?: "")))
      }

      is ApiResult.NetworkError -> {
        // The message here is the result's own toString text.
        viewModel.musicResult.postValue(
          OneTimeEvent(NewWeekResult.NetworkError(response.toString())))
      }
    }
  }
}
