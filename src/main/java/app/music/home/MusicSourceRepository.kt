package app.music.home

import app.api.MusicApi
import app.download.safeApiCall

/**
 * Loads music data from [MusicApi] through [safeApiCall] on the given dispatcher.
 */
class MusicSourceRepository(
        val musicApi: MusicApi,
        val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {
    /**
     * Each call goes to the API again; nothing is cached here.
     */
    suspend fun getTopArtist() = safeApiCall(dispatcher) {
        musicApi.getTopArtist()
    }
}
