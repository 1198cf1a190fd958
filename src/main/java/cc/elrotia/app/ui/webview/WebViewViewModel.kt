/*
 * Holds the web-view screen's state and looks up video information for a page address, using a
 * stored record before falling back to parsing. Results and loading notices are posted to result
 * wrapped in OneTimeEvent. Every string the parser reports during a fetch is kept in urls, and
 * onCleared passes each one to killProcess.
 */
package cc.elrotia.app.ui.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.download.OneTimeEvent
import app.download.killProcess
import app.download.launchSafely
import app.repository.DownloadRecordRepository
import app.repository.DownloadRepository
import app.repository.VideoInfoRepository
import androidx.lifecycle.viewModelScope
import webview.VideoInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.File

class WebViewViewModel(
    private val repoVideoParser: DownloadRepository,
    private val repoVideoInfo: VideoInfoRepository,
    private val repoDownloadRecord: DownloadRecordRepository
) : ViewModel() {
    private var fetchJob: Job? = null

    private val _result = MutableLiveData<OneTimeEvent<VideoInfoState>>()
    val result = _result
    val downloadRecordRepo get() = repoDownloadRecord
    var currentState: WebViewFragment.UiState = WebViewFragment.UiState.IdleState
    /**
     * The record count flow exposed as LiveData and collected on Dispatchers.IO.
     */
    val downloadCount = repoDownloadRecord.countFlow
        .asLiveData(Dispatchers.IO)
    val urls = mutableListOf<String>()

    override fun onCleared() {
        for (url in urls) {
            killProcess(url)
        }
    }

    /**
     * 根据网页地址，查找对应的视频信息。
     */
    fun fetchVideoInfo(
        url: String,
        outputFile: File,
        requestDownload: Boolean = true
    ): Job {
        // A stored record always wins: its let block yields Unit even when requestDownload is
        // false, so the elvis branch is skipped and no parse runs. Only a cache miss calls the
        // parser, whose result is inserted and then posted. If the parser returns null, control
        // falls through to the error lambda, which is invoked on the spot.
        fetchJob = viewModelScope.launchSafely {
            var finished = false

            repoVideoInfo.query(url)?.let {
                if (requestDownload) {
                    finished = true
                    _result.value = OneTimeEvent(
                        VideoInfoState.GetVideoInfoOk(
                            url, it
                        )
                    )
                }
            } ?: repoVideoParser.getVideoInfo(
                url = url,
                fileNameVideoInfo = outputFile
            ) {
                urls.add(it)
            }?.let {
                repoVideoInfo.insert(it)
                if (!finished && requestDownload) {
                    finished = true
                    _result.value = OneTimeEvent(
                        VideoInfoState.GetVideoInfoOk(
                            url, it
                        )
                    )
                }
            } ?: {
                if (requestDownload) {
                    _result.value = OneTimeEvent(
                        VideoInfoState.GetVideoInfoError(
                            url, "empty VideoInfo"
                        )
                    )
                }
            }()
        }
        // Returns the job that was just assigned, so callers can wait on or cancel this fetch.
        return fetchJob!!
    }

    /**
     * 告知UI已经开始加载特定页面。
     */
    fun publishUrl(url: String) {
        // Goes through the same LiveData as fetch results, so it replaces any result that has not
        // been observed yet.
        _result.value = OneTimeEvent(
            VideoInfoState.LoadingUrl(url)
        )
    }
}
