/*
 * Calling an instance suspends and returns the repository's getTopArtist result.
 */
package app.music.home

class TopArtistFetch(private val repository: MusicSourceRepository) {
    suspend operator fun invoke() = repository.getTopArtist()
}
