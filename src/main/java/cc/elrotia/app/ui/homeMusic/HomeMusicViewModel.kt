/*
 * Holds the LiveData the music home screen reads and loads music categories from
 * MusicSourceRepository. getMusicCategory starts on the injected dispatcher, runs
 * MusicCategoryLoader on the repository's own dispatcher, and posts the outcome to categoryResult
 * wrapped in a OneTimeEvent.
 */
package cc.elrotia.app.ui.homeMusic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.ApiResult
import app.download.OneTimeEvent
import app.music.home.ArtistResult
import app.music.home.CategoryResult
import app.music.home.MusicCategoryLoader
import app.music.home.MusicSourceRepository
import app.music.home.NewWeekResult
import app.music.home.TrackListResult
import app.music.home.TrackResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMusicViewModel(
    val repository: MusicSourceRepository,
    private val ioDispatcher:CoroutineDispatcher
) : ViewModel() {
    /**
     * Values here are wrapped in OneTimeEvent, unlike those in websiteResult, recommendResult and
     * errorState.
     */
    val categoryResult = MutableLiveData<OneTimeEvent<CategoryResult>>()
    val websiteResult = MutableLiveData<TrackResult>()
    val musicResult = MutableLiveData<OneTimeEvent<NewWeekResult>>()
    val recommendResult = MutableLiveData<ArtistResult>()
    val errorState = MutableLiveData<TrackListResult>()
    
    /**
     * Returns the launched Job. postValue is used below because the coroutine runs on
     * ioDispatcher, not necessarily the main thread. Success posts the category data, Failure
     * posts its error with null replaced, NetworkError posts its string form, and any other result
     * posts nothing.
     */
    fun getMusicCategory() = viewModelScope.launch(ioDispatcher){
        val result = withContext(
            repository.dispatcher,
            { MusicCategoryLoader(repository)() }
        )
        if (result is ApiResult.Success) {
            categoryResult.postValue(
                OneTimeEvent(CategoryResult.Success(result.value.categoryData))
            )
        }else if (result is ApiResult.Failure) {
            categoryResult.postValue(
                OneTimeEvent(CategoryResult.Error(result.error?:""))
            )
        }else if (result is ApiResult.NetworkError) {
            categoryResult.postValue(OneTimeEvent(CategoryResult.NetworkError(result.toString())))
        }
    }
}
