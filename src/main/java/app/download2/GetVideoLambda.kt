package app.download2

import app.download.OneTimeEvent
import app.media.AppUtils
import app.repository.InsertRecordCoroutine
import app.work.core.DownloadTarget
import app.work.core.DownloadTask
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.VideoFormat
import cc.elrotia.app.vo.VideoInfo
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Suspends until the fetch flow completes. Success posts true, Error posts false, and Loading
 * posts nothing.
 */
suspend fun getVideoLambda(
    viewModel: BottomSheetDownloadViewModel,
    source: DownloadTarget,
    videDownload: VideoInfo,
    videoFormat: VideoFormat,
    downloadSource: String,
    forceUpdate: Boolean
) {
    viewModel.videoParserRepo.fetchVideo(
        target = source,
        url = videDownload.originUrl,
        title = videDownload.title,
        formatId = videoFormat.formatId,
        height = videoFormat.height.toString(),
        abr = videoFormat.abr,
        ext = videoFormat.ext,
        downloadSource = downloadSource
    ).collect {
        when (it) {
            is DownloadTask.State.Success -> {
                // A new record is inserted only when nothing matches URL, format id, height and
                // bitrate.
                val source =
                    viewModel.downloadRecordRepo.getRecord(
                        videDownload.originUrl,
                        videoFormat.formatId,
                        videoFormat.height.toString(), videoFormat.abr
                    )

                if (source == null) {
                    // New records start at progress 0 and status 0, with the height stored as text
                    // in videoSize.
                    val downloadRecord = DownloadRecord(
                        url = videDownload.originUrl,
                        title = videDownload.title,
                        thumbnail = videDownload.thumbnail,
                        createTime = System.currentTimeMillis(),
                        progress = 0.0F,
                        status = 0,
                        formatId = videoFormat.formatId,
                        videoSize = videoFormat.height.toString(),
                        bitrate = videoFormat.abr,
                        extension = videoFormat.ext,
                        forceUpdate = forceUpdate,
                        duration = videDownload.duration
                    )

                    // Only logged; the looked-up file is not used further.
                    Logger.d("file name: ${AppUtils.findDownloadedFile(downloadRecord)}")

                    val repo = viewModel.downloadRecordRepo
                    // InsertRecordCoroutine is the block run on the repo's dispatcher, and its
                    // result is only logged.
                    val insertResult = withContext(repo.dispatcher, InsertRecordCoroutine(repo, downloadRecord, null))

                    Logger.d("WebView downloadinsert result $insertResult")
                }

                // Posted even when a matching record already existed, so success is reported
                // either way.
                viewModel.loadState.postValue(OneTimeEvent(true))
            }

            is DownloadTask.State.Loading -> {
                //empty
            }

            is DownloadTask.State.Error -> {
                viewModel.loadState.postValue(OneTimeEvent(false))
            }

        }
    }
}
