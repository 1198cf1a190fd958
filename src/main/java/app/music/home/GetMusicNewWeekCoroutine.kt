package app.music.home

import app.download.ApiResult
import app.download.OneTimeEvent
import app.media.runOnDispatcher
import cc.elrotia.app.dto.MusicNewWeekResponse
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel

class GetMusicNewWeekCoroutine internal constructor(
  private val viewModel: HomeMusicViewModel
) {
  suspend operator fun invoke() {
    val repository = viewModel.repository
    val response = runOnDispatcher(repository.dispatcher, NewWeekLoader(repository))

    when (response) {
      is ApiResult.Success -> {
        // A missing payload or result yields an empty success list; the cast throws for another
        // response type.
        val result = (response.value as MusicNewWeekResponse).payload?.result ?: emptyList()
        // Every outcome, including failures, is posted to musicResult wrapped in a new
        // OneTimeEvent.
        viewModel.musicResult.value = OneTimeEvent(NewWeekResult.Success(result))
      }

      is ApiResult.Failure -> {
        // A null error message becomes an empty string.
        viewModel.musicResult.value =
          OneTimeEvent(NewWeekResult.Error(response.error ?: ""));
      }

      is ApiResult.NetworkError -> {
        viewModel.musicResult.value =
          OneTimeEvent(NewWeekResult.NetworkError(response.toString()));
      }
    }
  }
}
