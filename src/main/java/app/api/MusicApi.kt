/*
 * Each suspend function issues one GET relative to the base URL and returns the converted response
 * object. String parameters go out as URL-encoded query parameters, so getMusicTrackList("pop")
 * requests music/track_list?category=pop.
 */
package app.api

import cc.elrotia.app.dto.MusicByArtistResponse
import cc.elrotia.app.dto.MusicCategoryResponse
import cc.elrotia.app.dto.MusicNewWeekResponse
import cc.elrotia.app.dto.MusicTrackResponse
import cc.elrotia.app.dto.TopArtistResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's music backend, on NetworkModule.BASE_URL.
 */
interface MusicApi {
    @GET("music/category")
    suspend fun getMusicCategory(@Query("lang") lang: String): MusicCategoryResponse

    @GET("music/new_week")
    suspend fun getMusicNewWeek(): MusicNewWeekResponse

    @GET("music/top_artist")
    suspend fun getTopArtist(): TopArtistResponse

    @GET("music/track_list")
    suspend fun getMusicTrackList(@Query("category") category: String): MusicTrackResponse

    @GET("music/artist")
    suspend fun getMusicByArtist(@Query("artist") artist: String): MusicByArtistResponse
}
