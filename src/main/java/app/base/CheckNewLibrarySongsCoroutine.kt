/*
 * Compares the media library stored in the database with the device's current library and posts a
 * one-time event with a count of new songs. The stored list loads on the IO dispatcher, the device
 * source is refetched when checkOnly is set, and the diff runs once the source is ready. On a
 * first run the event carries true and the full list size; after that it carries false and the
 * number of new songs.
 */
package app.base

import app.download.OneTimeEvent
import timber.log.Timber
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.vo.LibraryMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckNewLibrarySongsCoroutine(
    private val checkOnly: Boolean,
    private val viewModel: MainViewModel,
) {
    suspend fun execute() {
        val logger = Timber.Forest
        lateinit var originLibraryList: List<LibraryMedia>
        var newList: List<LibraryMedia> = ArrayList()
        var newSongList: List<LibraryMedia> = emptyList()

        withContext(Dispatchers.IO) {
            originLibraryList = viewModel.libraryMediaDao.getAllMedia()
            // Sets libraryKey to zero on every loaded record before the hash-based comparison
            // below.
            originLibraryList.forEach { mediaLib -> mediaLib.libraryKey = 0 }
        }

        logger.d("Origin record library list size: ${originLibraryList.size}")

        if (checkOnly) viewModel.deviceMusicSource.fetchMediaData()

        viewModel.deviceMusicSource.whenReady {
            newList = viewModel.deviceMusicSource.libraryMedia
            logger.d(ListFormatter.appendSize(newList, "New library song list size: "))

            if (originLibraryList.isNotEmpty()) {
                // Songs that are in the new list but not in the original one
                val marks = HashMap<LibraryMedia, Int>()
                // Stored items overwrite their mark with 2, so only device items missing from the
                // stored list keep 1. For example, device [A, B, C] against stored [A, B] yields
                // [C].
                for (media in newList) marks[media] = 1
                for (media in originLibraryList) marks[media] = 2
                val diffList = ArrayList<LibraryMedia>()
                for ((media, mark) in marks) {
                    if (mark == 1) diffList.add(media)
                }
                newSongList = diffList
            }

            logger.d(ListFormatter.appendSize(newSongList, "DiffList list: "))

            // An empty stored list is treated as a first run, so every device song counts as new.
            if (originLibraryList.isEmpty() && newList.isNotEmpty()) {
                logger.d("First time new song ${newList.size} found")
                viewModel.newLibrarySongsEvent.postValue(OneTimeEvent(Pair(true, newList.size)))
            }
            else if ((newSongList.isNotEmpty())) {
                logger.d("Have new song ${newSongList.size} found")
                viewModel.newLibrarySongsEvent.postValue(OneTimeEvent(Pair(false, newSongList.size)))
            }
        }
    }
}
