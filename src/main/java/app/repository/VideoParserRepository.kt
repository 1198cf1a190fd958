/*
 * Turns a page URL into the app's VideoInfo and queues downloads. getVideoInfo runs a
 * youtubedl-android request through downloader on the given dispatcher, saves the printed JSON to
 * a file, parses it with Jackson and maps it to the app's type. enqueueDownload hands one chosen
 * format to YtDownloadWorker as unique WorkManager work and returns the enqueue state as a flow.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import ytdl.Downloader
import app.download.addConvertedFormats
import app.download.toAppVideoInfo
import timber.log.Timber
import cc.elrotia.app.vo.VideoInfo
import cc.elrotia.app.worker.YtDownloadWorker
import com.fasterxml.jackson.databind.ObjectMapper
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo as OriginVideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File

/** The name the DI component builds it under. */
typealias DownloadRepository = VideoParserRepository

class VideoParserRepository(
    context: Context,
    private val downloader: Downloader,
    private val scope: CoroutineDispatcher,
) {

    suspend fun getVideoInfo(
        url: String,
        fileNameVideoInfo: File,
        onProgress: (String) -> Unit
    ): VideoInfo? = withContext(scope) {
        val time = System.currentTimeMillis()
        Timber.i("getVideoInfo, url: $url")
        val request = YoutubeDLRequest(url)
        // Formats are ranked by codec, then height, audio sample rate and extension. --no-playlist
        // keeps a playlist link to its single video.
        request.addOption("--format-sort","codec,height,asr,ext")
        request.addOption("--no-playlist")
        try {
            // --dump-json prints the metadata as JSON instead of downloading, and result.out holds
            // that text.
            request.addOption("--dump-json")
            val result = downloader.execute(request, null, {
                onProgress(it)
            })
            if (fileNameVideoInfo.exists()){
                fileNameVideoInfo.writeText("")
            }else{
                fileNameVideoInfo.createNewFile()
            }
            fileNameVideoInfo.writeText(result.out)
            val originVideoInfo = ObjectMapper().readValue(
                result.out,
                OriginVideoInfo::class.java
            )
            // takeIf yields null when the mapped info, after addConvertedFormats, has no video
            // formats, so such a video counts as a failure.
            val videoInfo = originVideoInfo.toAppVideoInfo(url).apply {
                addConvertedFormats(this)
            }.takeIf { !it.videoFormats.isNullOrEmpty() }
            videoInfo
        }catch (ex: Exception){
            Timber.e(ex)
            null
        }
    }

    fun enqueueDownload(worker : WorkManager, url: String, title: String, formatId: String, videoHeightSize: String, videoFormat: Int, fileExtension: String, downloadSource: String): Flow<Operation.State> {
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<YtDownloadWorker>()
                .setInputData(
                    YtDownloadWorker.buildInputData(
                        url,
                        title,
                        formatId,
                        videoHeightSize,
                        videoFormat,
                        fileExtension,
                        downloadSource
                    )
                )
                .build()
        // The work name joins url, formatId, videoHeightSize and videoFormat, so url "v" with
        // "137", "1080" and 1 gives "v13710801_download"; title, extension and source play no
        // part. With KEEP, this request is dropped while unfinished work of that name exists.
        return worker.enqueueUniqueWork(
            "${url}${formatId}${videoHeightSize}${videoFormat}_download",
            ExistingWorkPolicy.KEEP,
            workRequest
        ).state.asFlow().flowOn(Dispatchers.IO)
    }
}
