package cc.elrotia.app.ui.download

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.download.launchSafely
import app.log.Logger
import app.playback.MusicServiceConnection
import app.repository.DownloadRecordRepository
import app.repository.DownloadRepository
import app.util.viewModelScope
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

    fun changePlayMode(mode: Int, playListId: Long = 0) {
        Logger.log("changeMusicPlayMode:$mode")
        musicServiceConnection.sendCommand(
            "SWITCH_PLAY_MODE_KEY",
            bundleOf(
                "SWITCH_PLAY_MODE_VALUE" to mode,
                "SWITCH_PLAY_LIST_ID" to playListId
            )
        )
    }

    fun updateExpireVideoInfoAndDownload(workManager: WorkManager, downloadRecord: DownloadRecord) {
        Logger.log("updateExpireVideoInfoAndDownload")

        // The status change runs before the enqueue, so the list shows status 5 before either
        // worker starts.
        viewModelScope.launchSafely {

            // Reset the record to status 5 before fetching fresh video info
            repoDownloadRecord.changeStatus(
                downloadRecord.url,
                downloadRecord.formatId,
                downloadRecord.videoHeightSize,
                downloadRecord.abr,
                5
            )

            val ytGetInfo = OneTimeWorkRequestBuilder<YtGetInfoWorker>()
                .setInputData(
                    YtGetInfoWorker.inputData(
                        downloadRecord.url,
                        downloadRecord.formatId,
                        downloadRecord.videoHeightSize,
                        downloadRecord.abr
                    )
                )
                .build()

            val ytDownload = OneTimeWorkRequestBuilder<YtDownloadWorker>()
                .setInputData(
                    YtDownloadWorker.inputData(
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
            Logger.log("workName: $uniqueName")
            // APPEND queues this chain behind any unfinished work of the same name, so repeated
            // taps never run two downloads of one record at once. If the earlier work fails or is
            // cancelled, the appended work fails or is cancelled too. The download runs only after
            // the info worker succeeds.
            workManager
                .beginUniqueWork(uniqueName, ExistingWorkPolicy.APPEND, ytGetInfo)
                .then(listOf(ytDownload))
                .enqueue()
        }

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
