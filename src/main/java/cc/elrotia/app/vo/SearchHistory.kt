/*
 * Holds one saved search-history entry: id, favicon, title and URL.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep

@Keep
data class SearchHistory(

        var id: Int = 0,

        var favicon: String,

        var title: String,

        var url: String
)
