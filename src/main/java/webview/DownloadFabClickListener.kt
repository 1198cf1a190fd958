/*
 * Handles taps on the download button by first making sure yt-dlp is installed, then acting on the
 * fragment's current UI state. During a conversion it shows a wait toast, and while downloading it
 * opens the downloading screen. When idle it starts a video-info fetch for the page URL and stores
 * that job in pendingJob. If yt-dlp is missing, it opens the what's-new dialog instead.
 */
package webview

import analytics.Analytics
import android.view.View
import app.base.WhatsNewDialogDirections
import app.download.ensureYtDlpInstalled
import app.download.navigateIfDestinationExists
import app.media.getCacheFile
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.app.ui.webview.WebViewFragment.UiState
import cc.elrotia.audiodownloader.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import timber.log.Timber
import app.util.showToast

class DownloadFabClickListener(
  private val button: ExtendedFloatingActionButton,
  private val fragment: WebViewFragment,
) : (View) -> Unit {
  override fun invoke(view: View) {
    Timber.d("click fabDownload btn")
    button.context.ensureYtDlpInstalled(
      onInstalled = {
        when (fragment.webViewModel.currentState) {
          UiState.ConvertingState -> {
            fragment.showToast(R.string.toast_is_converting_please_wait)
          }
          UiState.DownloadingState -> {
            fragment.navController.navigateIfDestinationExists(WebViewFragmentDirections.actionPDownloading())
          }
          UiState.IdleState -> {
            Analytics.logEvent("video_click", mapOf("video" to "download"))
            fragment.binding.webView.url?.let { url ->
              Timber.d("get url: $url")
              // invokeOnCompletion returns a non-null handle, so the run branch executes only when
              // downloadJob is null. Otherwise the fetch is deferred, and it is skipped if the
              // fragment has been detached by then.
              val job = fragment.downloadJob
              // Wait for a running fetch to finish before starting a new one
              job?.invokeOnCompletion { throwable ->
                if (fragment.isAdded) {
                  fragment.pendingJob = fragment.webViewModel.fetchVideoInfo(
                    url,
                    getCacheFile(fragment.requireActivity(), url),
                  )
                }
              } ?: run {
                fragment.pendingJob = fragment.webViewModel.fetchVideoInfo(
                  url,
                  getCacheFile(fragment.requireActivity(), url),
                )
              }
              // This is set even when the fetch is deferred, so further taps only show the
              // converting toast.
              fragment.updateFabState(UiState.ConvertingState)
            }
          }
        }
      },
      onMissing = {
        fragment.navController.navigateIfDestinationExists(
          WhatsNewDialogDirections.actionWhatsNew(),
        )
      },
    )
  }
}
