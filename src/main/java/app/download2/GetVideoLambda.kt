/*
 * Enqueues a download through the view model's parser repository and reacts to each WorkManager
 * operation state the returned flow emits. On SUCCESS it looks up a record by url, format id,
 * height and abr. It inserts a new record with status 0 and progress 0 only when none is found,
 * then posts a true load event. FAILURE posts false. The function suspends until that flow
 * completes.
 */
package app.download2

import app.download.OneTimeEvent
import app.media.findDownloadedFile
import app.repository.InsertRecordCoroutine
import androidx.work.Operation
import androidx.work.WorkManager
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.VideoFormat
import cc.elrotia.app.vo.VideoInfo
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun getVideoLambda(
    viewModel: BottomSheetDownloadViewModel,
    source: WorkManager,
    videDownload: VideoInfo,
    videoFormat: VideoFormat,
    downloadSource: String,
    forceUpdate: Boolean
) {
    viewModel.videoParserRepo.enqueueDownload(
        worker = source,
        url = videDownload.originUrl,
        title = videDownload.title,
        formatId = videoFormat.formatId,
        videoHeightSize = videoFormat.height.toString(),
        videoFormat = videoFormat.abr,
        fileExtension = videoFormat.ext,
        downloadSource = downloadSource
    ).collect {
        when (it) {
            is Operation.State.SUCCESS -> {
                val source =
                    viewModel.downloadRecordRepo.getRecord(
                        videDownload.originUrl,
                        videoFormat.formatId,
                        videoFormat.height.toString(), videoFormat.abr
                    )

                // Guards against a duplicate: enqueueing a format that already has a record adds
                // no second row, but the load state is still posted true.
                if (source == null) {
                    val downloadRecord = DownloadRecord(
                        url = videDownload.originUrl,
                        title = videDownload.title,
                        thumbnail = videDownload.thumbnail,
                        addTimestamp = System.currentTimeMillis(),
                        progress = 0.0F,
                        status = 0,
                        formatId = videoFormat.formatId,
                        videoHeightSize = videoFormat.height.toString(),
                        abr = videoFormat.abr,
                        fileExtension = videoFormat.ext,
                        isFromIntent = forceUpdate,
                        duration = videDownload.duration
                    )

                    Timber.d("file name: ${downloadRecord.findDownloadedFile()}")

                    val repo = viewModel.downloadRecordRepo
                    // The insert runs on the repository's dispatcher, and collection waits for it
                    // to finish before posting the event.
                    val insertResult = withContext(repo.dispatcher) { InsertRecordCoroutine(repo, downloadRecord)() }

                    Timber.d("WebView downloadinsert result $insertResult")
                }

                // postValue is used because LiveData allows it from any thread, unlike setValue.
                viewModel.loadState.postValue(OneTimeEvent(true))
            }

            is Operation.State.IN_PROGRESS -> {
                //empty
            }

            is Operation.State.FAILURE -> {
                viewModel.loadState.postValue(OneTimeEvent(false))
            }

        }
    }
}
