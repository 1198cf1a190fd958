/*
 * Resolves video info for a URL, first from a cache repository and otherwise by parsing through
 * the download repository. Newly parsed results are stored in the cache. When asked, the outcome
 * is posted as a one-shot event to parseResult.
 */
package cc.elrotia.app.ui.clipboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.OneTimeEvent
import app.download.launchSafely
import app.repository.DownloadRepository
import app.repository.VideoInfoRepository
import cc.elrotia.app.dto.UrlParseResult
import java.io.File
import kotlinx.coroutines.Job

class ClipboardDownloadViewModel
constructor(
    private val repoVideoInfo: VideoInfoRepository,
    private val repoVideoParser: DownloadRepository
) : ViewModel() {

    val parseResult = MutableLiveData<OneTimeEvent<UrlParseResult>>()

    // Returns the launched job so the caller can keep or cancel it. With shouldPost false nothing
    // is posted. With true, a cache hit posts the cached info, and a miss posts the parsed info,
    // which may be null.
    fun getVideoInfo(url: String, outputFile: File, shouldPost: Boolean): Job {
        return viewModelScope.launchSafely {
            var posted = false
            // A cache hit ends the coroutine early, and no parse is attempted.
            val cached = repoVideoInfo.query(url)

            if (cached != null) {
                if (shouldPost) {
                    parseResult.postValue(OneTimeEvent(UrlParseResult(url, cached)))
                    posted = true
                }
                return@launchSafely
            }

            val videoInfo = repoVideoParser.getVideoInfo(url, outputFile) {
            }

            if (videoInfo != null) {
                // Only non-null results are stored, so a failed parse is tried again on the next
                // call.
                repoVideoInfo.insert(videoInfo)
            }

            if (!posted && shouldPost) {
                parseResult.postValue(OneTimeEvent(UrlParseResult(url, videoInfo)))
                posted = true
            }
        }
    }
}
