/*
 * Calls the repository's getMusicNewWeek through safeApiCall on the repository dispatcher.
 */
package app.music.home

import app.download.safeApiCall

class NewWeekLoader(private val repository: MusicSourceRepository) {
    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        repository.musicApi.getMusicNewWeek()
    }
}
