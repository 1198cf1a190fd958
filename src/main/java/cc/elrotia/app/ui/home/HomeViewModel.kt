/*
 * Backs the home screen's link lookup. convertVideo runs in viewModelScope and posts to
 * parseResults: first a Loading event, then a Success or Error ParsedItem, each wrapped in
 * OneTimeEvent. parseResultsView exposes the same LiveData object.
 */
package cc.elrotia.app.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.launchSafely
import java.io.File
import kotlinx.coroutines.Job
import cc.elrotia.app.vo.VideoInfo
import app.download.OneTimeEvent
import app.videoinfo.ParsedItem
import app.repository.DownloadRepository
import app.repository.PreferencesStore
import app.repository.SearchHistoryRepository
import app.repository.VideoInfoRepository

class HomeViewModel(
    repoVideoParser: DownloadRepository,
    repoVideoInfo: VideoInfoRepository,
    repoSearchHistory: SearchHistoryRepository,
    repoSharedPref: PreferencesStore
) : ViewModel() {

    val videoParser = repoVideoParser
    val videoInfoRepo = repoVideoInfo

    val videoInfoResult = MutableLiveData<OneTimeEvent<VideoInfo>>()
    val parseResults = MutableLiveData<OneTimeEvent<ParsedItem>>()

    /**
     * This is the same instance as parseResults, not a copy, so observers of either one receive
     * every posted event.
     */
    val parseResultsView: MutableLiveData<OneTimeEvent<ParsedItem>> = parseResults

    init {
        MutableLiveData<Any>()
    }

    /**
     * Reads the video info of url (cache first, then yt-dlp) for the format sheet; the outcome
     * goes to parseResults.
     */
    fun convertVideo(url: String, outputFile: File): Job = viewModelScope.launchSafely {
        // postValue is used because the coroutine may run off the main thread. If the result is
        // posted before the main thread delivers this value, observers see only the final one.
        parseResults.postValue(OneTimeEvent(ParsedItem.Loading))
        // The stored entry wins, and the parser runs only on a cache miss. Only a non-null parse
        // result is inserted, so a failed parse leaves the store unchanged and ends as
        // ParsedItem.Error.
        val info = videoInfoRepo.query(url) ?: videoParser.getVideoInfo(url, outputFile) {}?.also { videoInfoRepo.insert(it) }
        parseResults.postValue(OneTimeEvent(if (info != null) ParsedItem.Success(info) else ParsedItem.Error("empty VideoInfo")))
    }
}
