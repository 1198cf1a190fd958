/*
 * Fetches one artist's music from the repository API via safeApiCall on the repository dispatcher.
 */
package app.music.home

import app.download.safeApiCall

class ArtistMusicLoader(private val repository: MusicSourceRepository, private val artistName: String) {
    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        repository.musicApi.getMusicByArtist(artistName)
    }
}
