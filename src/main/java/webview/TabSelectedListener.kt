/*
 * Reloads the current search query when the user picks a tab: position 0 loads the YouTube mobile
 * results page, and any other position loads a Google search URL.
 */
package webview

import cc.elrotia.app.ui.webview.WebViewFragment
import com.google.android.material.tabs.TabLayout
import search.GoogleSearch

class TabSelectedListener(private val fragment: WebViewFragment) : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab?) {
    tab?.let {
      // Marks the load as a search so PageLoadClient clears history once it finishes.
      fragment.isSearching = true
      fragment.selectedTab = it.position
      if (fragment.selectedTab == 0) {
        fragment.loadUrl2(
          "https://m.youtube.com/results?search_query=${fragment.searchViewModel.query}",
          false,
        )
      } else {
        fragment.loadUrl2(GoogleSearch.url(fragment.searchViewModel.query), false)
      }
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }
}
