/*
 * Holds one search suggestion: its title and the fromDb flag.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep

@Keep
data class SearchSuggest(

        val title: String,

        val fromDb: Boolean
)
