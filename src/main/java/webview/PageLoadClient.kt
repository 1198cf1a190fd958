/*
 * Hooks WebView navigation into the fragment. Each history update publishes the URL and restarts
 * the download-status poller, and each finished page stops the pull-to-refresh spinner.
 */
package webview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import cc.elrotia.app.ui.webview.WebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageLoadClient(private val fragment: WebViewFragment) : WebViewClient() {
  override fun doUpdateVisitedHistory(
    view: WebView?,
    url: String?,
    isReload: Boolean,
  ) {
    fragment.isDestroyed = false
    url?.let {
      fragment.webViewModel.publishUrl(it)
    }
    // Cancelling first keeps only one poller running after each URL change.
    fragment.urlJob?.cancel()
    fragment.urlJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
      fragment.repeatingCheckJob(this)
    }
    super.doUpdateVisitedHistory(view, url, isReload)
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    if (fragment.isAdded) {
      fragment.binding.swipeRefreshLayout.isRefreshing = false
      // After a search load, clearing history makes the results page the start of back navigation.
      if (fragment.isSearching) {
        fragment.binding.webView.clearHistory()
        fragment.isSearching = false
      }
    }
    super.onPageFinished(view, url)
  }
}
