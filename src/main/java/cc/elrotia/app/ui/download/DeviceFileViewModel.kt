/*
 * Lists the media files stored on the device and handles removing them for a download screen.
 * getDeviceMedia refetches from deviceMusicSource on the IO dispatcher when asked, then, once the
 * source is ready, posts the list wrapped in a OneTimeEvent to the deviceMedia LiveData. Other
 * methods delete song and download-record rows, delete a local file and tell the player controller
 * that a file was removed. deviceMusicSource must be assigned before getDeviceMedia runs.
 */
package cc.elrotia.app.ui.download

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ListFormatter
import app.dao.DownloadRecordDao
import app.download.OneTimeEvent
import app.download.glue.DeleteFileSecurityResult
import app.download.glue.deleteLocalFileCoroutine
import app.download.launchSafely
import app.media.findDownloadedFile
import app.playback.DeviceMusicSource
import app.playback.MusicPlayerController
import app.repository.PlaylistRepository
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeviceFileViewModel(
    application: Application,
    val downloadRecordDao: DownloadRecordDao,
    private val playListRepository: PlaylistRepository,
    val musicServiceConnection: MusicPlayerController,
    val repoPlaylist: PlaylistRepository
) : AndroidViewModel(application) {

    lateinit var deviceMusicSource: DeviceMusicSource
    val deviceMedia = MutableLiveData<OneTimeEvent<List<DeviceMedia>>>()
    val fileRemoveState = MutableLiveData<DeleteFileSecurityResult>()
    var contentObserver: ContentObserver? = null

    val context: Context
        get() = getApplication<Application>()

    override fun onCleared() {
        // Copying the mutable property into a local val lets the null check smart-cast it.
        val c = contentObserver
        if (c != null) {
            // This releases the observer from the content resolver once the view model is cleared.
            context.contentResolver.unregisterContentObserver(c)
        }
    }

    fun getDeviceMedia(fetchData: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (fetchData) {
                deviceMusicSource.fetchMediaData()
            }
            deviceMusicSource.whenReady {
                val deviceMediaSongs = deviceMusicSource.deviceMedia
                Timber.d(ListFormatter.appendSize(deviceMediaSongs, "deviceMusicSourceSongs size:"))
                // postValue is used because this block runs off the main thread.
                deviceMedia.postValue(OneTimeEvent(deviceMediaSongs))
            }
        }
    }

    internal suspend fun removeSongFromPlaylist(song: SongEntity) {
        Timber.d("removeSongFromPlaylist:" + song.title)
        // The song row is deleted first, and then its link under playlistCreatorId is removed on
        // the main dispatcher.
        playListRepository.dao.deleteSongById(song.id)

        withContext(Dispatchers.Main) {
            repoPlaylist.dao.deleteSongFromPlaylist(song.playlistCreatorId, song.id)
        }
    }

    // Updates the first download record whose file matches the given path
    internal suspend fun updateDownloadRecord(filePath: String) {
        val downloadRecords = downloadRecordDao.getDownloadingRecords()
        for (record in downloadRecords) {
            val mediaFile = record.findDownloadedFile()
            Timber.d("record filePath:" + mediaFile.absolutePath)
            // Absolute paths are compared as plain strings, so a relative filePath never matches.
            if (mediaFile.absolutePath == filePath) {
                downloadRecordDao.deleteRecord(record.url, record.formatId, record.videoHeightSize, record.abr)
                // The loop stops at the first match, so any other records that point at the same
                // file are kept.
                break
            }
        }
    }

    fun deleteLocalFile(media: DeviceMedia): Job = viewModelScope.launchSafely { deleteLocalFileCoroutine(media) }

    fun refreshMusicRemoveFile(filePath: String): Job {
        return viewModelScope.launchSafely {
            Timber.d("refreshMusicRemoveFile filePath:$filePath")
            // The player reads the path from the bundle under the REFRESH_REMOVE_URI key.
            musicServiceConnection.sendCommand("REFRESH_REMOVE", bundleOf("REFRESH_REMOVE_URI" to filePath))
        }
    }


}
