package cc.elrotia.app.ui.download

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.download.glue.cancelDownloadCoroutine
import app.download.glue.deleteDownloadCoroutine
import app.download.glue.pauseDownloadCoroutine
import app.download.glue.resumeDownloadCoroutine
import app.download.launchSafely
import timber.log.Timber
import app.playback.MusicServiceConnection
import app.repository.DownloadRecordRepository
import app.repository.DownloadRepository
import androidx.lifecycle.viewModelScope
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.worker.YtDownloadWorker
import cc.elrotia.app.worker.YtGetInfoWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DownloadViewModel(
    application: Application,
    val repoDownloadRecord: DownloadRecordRepository,
    val repoVideoParser: DownloadRepository,
    val musicServiceConnection: MusicServiceConnection
) : AndroidViewModel(application) {


    /**
     * Collection runs on the IO dispatcher while the LiveData has active observers.
     */
    val downloadRecords: LiveData<List<DownloadRecord>> =
        repoDownloadRecord.downloadsFlow.asLiveData(Dispatchers.IO)

    /**
     * Number of download records, shown on the downloads badge.
     */
    val newDownloadCount = repoDownloadRecord.countFlow.asLiveData(Dispatchers.IO)

    fun changePlayMode(mode: Int, playListId: Long = 0) {
        Timber.d("changeMusicPlayMode:$mode")
        musicServiceConnection.sendCommand(
            "SWITCH_PLAY_MODE_KEY",
            bundleOf(
                "SWITCH_PLAY_MODE_VALUE" to mode,
                "SWITCH_PLAY_LIST_ID" to playListId
            )
        )
    }

    /** An expired record from a notification: its video info is fetched again and it downloads. */
    fun handleExpiredRecord(workManager: WorkManager, downloadRecord: DownloadRecord) =
        updateExpireVideoInfoAndDownload(workManager, downloadRecord)

    fun updateExpireVideoInfoAndDownload(workManager: WorkManager, downloadRecord: DownloadRecord) {
        Timber.d("updateExpireVideoInfoAndDownload")

        // The status change runs before the enqueue, so the list shows status 5 before either
        // worker starts.
        viewModelScope.launchSafely {

            // Reset the record to status 5 before fetching fresh video info
            repoDownloadRecord.updateStatus(
                downloadRecord.url,
                downloadRecord.formatId,
                downloadRecord.videoHeightSize,
                downloadRecord.abr,
                5
            )

            val ytGetInfo = OneTimeWorkRequestBuilder<YtGetInfoWorker>()
                .setInputData(
                    YtGetInfoWorker.createInputData(
                        downloadRecord.url,
                        downloadRecord.formatId,
                        downloadRecord.videoHeightSize,
                        downloadRecord.abr
                    )
                )
                .build()

            val ytDownload = OneTimeWorkRequestBuilder<YtDownloadWorker>()
                .setInputData(
                    YtDownloadWorker.buildInputData(
                        downloadRecord.url,
                        downloadRecord.title,
                        downloadRecord.formatId,
                        downloadRecord.videoHeightSize,
                        downloadRecord.abr,
                        downloadRecord.fileExtension,
                        downloadRecord.downloadFrom
                    )
                )
                .build()

            // The same four fields that identify the record in the repository, joined without
            // separators, e.g. url "u", formatId "140", height 0, abr 128 gives
            // "u1400128_download".
            val uniqueName =
                "${downloadRecord.url}${downloadRecord.formatId}${downloadRecord.videoHeightSize}${downloadRecord.abr}_download"
            Timber.d("workName: $uniqueName")
            // APPEND queues this chain behind any unfinished work of the same name, so repeated
            // taps never run two downloads of one record at once. If the earlier work fails or is
            // cancelled, the appended work fails or is cancelled too. The download runs only after
            // the info worker succeeds. Earlier work that has already failed or been cancelled is
            // replaced, so a retry runs afresh.
            workManager
                .beginUniqueWork(uniqueName, ExistingWorkPolicy.APPEND_OR_REPLACE, ytGetInfo)
                .then(listOf(ytDownload))
                .enqueue()
        }

    }

    fun pauseDownload(downloadRecord: DownloadRecord) = pauseDownloadCoroutine(downloadRecord)

    fun restartDownload(workManager: WorkManager, downloadRecord: DownloadRecord): Job =
        viewModelScope.launchSafely { resumeDownloadCoroutine(workManager, downloadRecord) }

    fun deleteDownload(downloadRecord: DownloadRecord): Job =
        viewModelScope.launchSafely { deleteDownloadCoroutine(downloadRecord) }

    fun cancelDownload(downloadRecord: DownloadRecord): Job =
        viewModelScope.launchSafely { cancelDownloadCoroutine(downloadRecord) }

    /**
     * Removes every record from the list; the downloaded files stay.
     */
    fun clearDownloads(): Job = viewModelScope.launchSafely {
        downloadRecords.value?.forEach { repoDownloadRecord.delete(it) }
    }

    /**
     * Returns the Job so callers can wait for or cancel the write.
     */
    fun updateStatus(downloadRecord: DownloadRecord, status: Int, hasParsed: Boolean): Job {
        return viewModelScope.launchSafely {
            repoDownloadRecord.updateStatus(
                downloadRecord.url,
                downloadRecord.formatId,
                downloadRecord.videoHeightSize,
                downloadRecord.abr,
                status,
                hasParsed
            )
        }
    }
}
