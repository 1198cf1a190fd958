/*
 * Follows a search from home into the web view. Typing "mira" must suggest "mira sol" then "mira",
 * and tapping the first suggestion must load its results URL in the web view. The search must then
 * show in history and be suggested again for "sol". openSearch reopens the search screen from the
 * web view, so the SearchFragment is looked up again after each call.
 */
package cc.elrotia.app.ui.search

import android.view.MotionEvent
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    private fun openSearch(web: WebViewFragment) {
        // The test relies on a lone ACTION_DOWN at (0, 0) on the URL field to open the search
        // screen, then idles the looper so the navigation completes.
        web.binding.includeTop2.layoutEditUrl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        JobSteps.idle()
    }

    @Test
    fun suggestionTapSearchesInTheWebViewAndIsKeptInHistory() {
        val server = StubServer.start()
        try {
            val activity = JobSteps.startApp()
            JobSteps.screen(activity).requireView().findViewById<android.view.View>(R.id.edit_search).performClick()
            JobSteps.idle()
            val web = JobSteps.screen(activity) as WebViewFragment
            openSearch(web)
            // A var, because each openSearch creates a new SearchFragment that must be read again
            // after the second call.
            var search = JobSteps.screen(activity) as SearchFragment
            search.binding!!.includeTop.searchInput.setText("mira")
            val suggestions = search.binding!!.listSearchSuggestion
            JobSteps.waitUntil { suggestions.adapter!!.itemCount > 0 }
            assertEquals(listOf("mira sol", "mira"), JobSteps.rows(suggestions, R.id.item_text_title))
            suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            JobSteps.idle()

            assertEquals(R.id.home_webview, activity.navController.currentDestination!!.id)
            // The space in "mira sol" is encoded as %20 in the search_query parameter.
            assertEquals("https://m.youtube.com/results?search_query=mira%20sol", shadowOf(web.binding.webView).lastLoadedUrl)
            openSearch(web)
            search = JobSteps.screen(activity) as SearchFragment
            val history = search.binding!!.listSearchHistory
            JobSteps.waitUntil { history.adapter!!.itemCount == 1 }
            assertEquals(listOf("mira sol"), JobSteps.rows(history, R.id.item_text_title))
            // Typed again, the kept search is suggested from history
            search.binding!!.includeTop.searchInput.setText("sol")
            val again = search.binding!!.listSearchSuggestion
            JobSteps.waitUntil { again.adapter!!.itemCount > 0 }
            // Only the first suggestion is checked, so other suggestions listed after the history
            // match do not affect the test.
            assertEquals("mira sol", JobSteps.rows(again, R.id.item_text_title).first())
        } finally {
            server.stop()
        }
    }
}
