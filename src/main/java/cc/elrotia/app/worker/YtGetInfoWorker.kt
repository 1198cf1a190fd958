/*
 * Fetches a video's metadata for a URL, caches the raw JSON, stores the parsed info and sets a
 * status on the matching download record. Callers build its input with createInputData. doWork
 * reads those keys back and runs a dump-json request through Downloader on the IO dispatcher. The
 * URL, format id, height and sample rate together select which record is updated.
 */
package cc.elrotia.app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fasterxml.jackson.databind.ObjectMapper
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo
import app.download.addConvertedFormats
import app.download.toAppVideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import ytdl.Downloader
import progress.ProgressCallback
import app.repository.DownloadRecordRepository
import app.repository.VideoInfoRepository
import app.media.getCacheFile

class YtGetInfoWorker(
    private val appContext: Context,
    params: WorkerParameters,
    val repoDownloadRecord: DownloadRecordRepository,
    private val repoVideoInfo: VideoInfoRepository
) : CoroutineWorker(appContext, params) {

    companion object {
        const val KEY_URL = "key_url"
        const val KEY_FORMAT_ID = "key_format_id"
        const val KEY_VIDEO_HEIGHT_SIZE = "key_video_height_size"
        const val KEY_AUDIO_ASR = "key_audio_asr"
        const val KEY_RESULT = "key_result"
        fun createInputData(
            url: String,
            formatId: String,
            videoHeightSize: String,
            asr: Int
        ): Data {
            return workDataOf(
                KEY_URL to url,
                KEY_FORMAT_ID to formatId,
                KEY_VIDEO_HEIGHT_SIZE to videoHeightSize,
                KEY_AUDIO_ASR to asr
            )
        }
    }

    override suspend fun doWork(): Result {
        Timber.i("YtGetInfoWorker doWork")
        val url = inputData.getString(KEY_URL)
        // Missing inputs default to an empty format id, height "0" and asr 0, and these defaults
        // are then used to find the record to update.
        val formatId = inputData.getString(KEY_FORMAT_ID) ?: ""
        val videoHeight = inputData.getString(KEY_VIDEO_HEIGHT_SIZE) ?: "0"
        val audioAsr = inputData.getInt(KEY_AUDIO_ASR, 0)
        // Without a URL there is nothing to fetch, so the job fails before any request is made or
        // any record changes.
        if (url == null) {
            Timber.e("KEY_URL should not be null")
            return Result.failure(workDataOf(KEY_RESULT to "not url input"))
        }

        val dispatcher = YoutubeDLRequest(url)
        val config = dispatcher
        config.addOption("--format-sort", "codec,height,asr,ext")
        // --no-playlist limits a URL that also names a playlist to its single video.
        config.addOption("--no-playlist")
        Timber.i("get info worker url: $url")
        val cachedFile = getCacheFile(appContext, url)
        return withContext(Dispatchers.IO) {
            try {
                val callback = ProgressCallback(this, this@YtGetInfoWorker, url, formatId, videoHeight, audioAsr)
                // --dump-json makes the request print the metadata JSON instead of downloading,
                // and result.out then holds that JSON.
                config.addOption("--dump-json")
                val result = Downloader.instance.execute(dispatcher, null, callback)
                val responseBody = result.out
                // Keep the raw metadata JSON in the cache file
                if (cachedFile.exists()) {
                    cachedFile.writeText("")
                } else {
                    cachedFile.createNewFile()
                }
                cachedFile.writeText(responseBody)
                // A response that does not parse as VideoInfo throws here and ends in the catch
                // block with status 4.
                val videoInfo = ObjectMapper().readValue(responseBody, VideoInfo::class.java)
                val download = videoInfo.toAppVideoInfo(url)
                addConvertedFormats(download)
                repoVideoInfo.insert(download)
                // Info with no video formats is still stored but counts as a failure, and the
                // record gets status 4, the same status used for exceptions.
                if (download.videoFormats.isNullOrEmpty()) {
                    repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 4)
                    return@withContext Result.failure(workDataOf(KEY_RESULT to null))
                }
                // Status 0 is set only after the info is stored and at least one video format
                // exists.
                repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 0)
                Result.success()

            } catch (e: Exception) {
                Timber.e("Exception: $e")
                repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 4)
                Result.failure(workDataOf(KEY_RESULT to null))
            }
        }
    }
}
