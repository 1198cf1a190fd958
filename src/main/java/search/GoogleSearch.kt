package search

import android.net.Uri

/**
 * Google search address for a keyword, as the browser's Google tab and the search history use it.
 */
object GoogleSearch {
    @JvmStatic
    fun url(query: String): String = "https://www.google.com/search?q=" + Uri.encode(query)
}
