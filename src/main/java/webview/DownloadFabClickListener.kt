package webview

import analytics.Analytics
import android.view.View
import app.base.WhatsNewDialogDirections
import app.download.ensureYtDlpInstalled
import app.download.navigateIfDestinationExists
import app.media.AppUtils
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.app.ui.webview.WebViewFragment.UiState
import cc.elrotia.audiodownloader.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import logging.Logger2
import util.showToast

class DownloadFabClickListener(
  private val button: ExtendedFloatingActionButton,
  private val fragment: WebViewFragment,
) : (View) -> Unit {
  override fun invoke(view: View) {
    Logger2.log("click fabDownload btn")
    // Every branch needs yt-dlp; if installing it fails, the what's-new dialog opens instead.
    ensureYtDlpInstalled(
      button.context,
      onSuccess = {
        when (fragment.webViewModel.currentState) {
          // Only a toast here, so repeated clicks never start a second fetch.
          UiState.ConvertingState -> {
            fragment.showToast(R.string.toast_is_converting_please_wait)
          }
          UiState.DownloadingState -> {
            fragment.navController.navigateIfDestinationExists(action = WebViewFragmentDirections.actionPDownloading())
          }
          UiState.IdleState -> {
            Analytics.track("video_click", mapOf("video" to "download"))
            // With no loaded URL the click does nothing.
            fragment.binding.webView.url?.let { url ->
              Logger2.log("get url: $url")
              val job = fragment.downloadJob
              // Wait for a running fetch to finish before starting a new one
              job?.invokeOnCompletion { throwable ->
                if (fragment.isAdded) {
                  fragment.pendingJob = fragment.webViewModel.fetchVideoInfo(
                    url,
                    AppUtils.getCacheFile(fragment.requireActivity(), url),
                  )
                }
              } ?: run {
                fragment.pendingJob = fragment.webViewModel.fetchVideoInfo(
                  url,
                  AppUtils.getCacheFile(fragment.requireActivity(), url),
                )
              }
              // Switched at once, even while the fetch is still queued, so further clicks only
              // toast.
              fragment.updateFabState(UiState.ConvertingState)
            }
          }
        }
      },
      onError = {
        fragment.navController.navigateIfDestinationExists(
          action = WhatsNewDialogDirections.actionWhatsNew(),
        )
      },
    )
  }
}
