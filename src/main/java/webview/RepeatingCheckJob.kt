/*
 * Polls, on the caller's coroutine, how many download records match the WebView's current URL. It
 * switches the download button between downloading and idle until the scope is cancelled or the
 * fragment detaches.
 */
package webview

import android.webkit.WebView
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.app.ui.webview.WebViewFragment.UiState
import cc.elrotia.audiodownloader.R
import app.repository.CheckUrlDownloadingCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Every second, checks whether the current page is being downloaded and updates the download button.
suspend fun WebViewFragment.repeatingCheckJob(coroutineScope: CoroutineScope) {
  while (coroutineScope.isActive && isAdded) {
    val currentUrl = withContext(Dispatchers.Main) {
      // The URL is read on the main thread, and with no view or no URL the empty string is checked
      // instead.
      view?.findViewById<WebView>(R.id.webview)?.url ?: ""
    }
    val count = CheckUrlDownloadingCoroutine(webViewModel.downloadRecordRepo, currentUrl)()
    withContext(Dispatchers.Main) {
      // A running conversion is never overridden by the poll.
      if (webViewModel.currentState != UiState.ConvertingState) {
        if (count > 0) {
          updateFabState(UiState.DownloadingState)
        } else {
          updateFabState(UiState.IdleState)
        }
      }
    }
    delay(1000)
  }
}
