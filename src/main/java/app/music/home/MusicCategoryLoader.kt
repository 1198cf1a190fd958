package app.music.home

import app.download.safeApiCall
import java.util.Locale

class MusicCategoryLoader(private val repository: MusicSourceRepository) {
    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        // Legacy "in" code for Indonesian is sent as "id"
        val lang = if (Locale.getDefault().language == "in") "id" else Locale.getDefault().language
        // The locale is read on each call, so a locale change applies to the next load.
        repository.musicApi.getMusicCategory(lang)
    }
}
