/*
 * Retrofit requests complete/search with output, q and hl as query parameters, and Simple XML maps
 * the reply onto SuggestResult. Each CompleteSuggestion element becomes one list entry that holds
 * the data attribute of its suggestion child.
 */
package app.api

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Search suggestions as XML: <toplevel><CompleteSuggestion><suggestion data="..."/>...
 */
interface SuggestQueryApi {
    @GET("complete/search")
    suspend fun suggest(
        @Query("output") output: String,
        @Query("q") query: String,
        @Query("hl") language: String
    ): SuggestResult
}

@Root(name = "toplevel", strict = false)
class SuggestResult {
    /**
     * Because the list is not required, a reply with no CompleteSuggestion elements leaves the
     * list empty. strict = false lets unknown elements pass.
     */
    @field:ElementList(entry = "CompleteSuggestion", inline = true, required = false)
    var suggestions: MutableList<CompleteSuggestion> = mutableListOf()
}

@Root(name = "CompleteSuggestion", strict = false)
class CompleteSuggestion {
    @field:Path("suggestion")
    @field:Attribute(name = "data")
    var data: String = ""
}
