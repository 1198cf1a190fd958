package cc.elrotia.app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fasterxml.jackson.databind.ObjectMapper
import com.yausername.youtubedl_android.mapper.VideoInfo
import app.dispatch.Dispatcher
import download.addConvertedFormats
import download.toAppVideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import process.YoutubeDL
import progress.ProgressCallback
import app.repository.DownloadRecordRepository
import app.repository.VideoInfoRepository
import app.media.AppUtils

/**
 * Fetches metadata for one URL, caches the raw JSON, stores the parsed info and sets the matching
 * download record to 0 on success or 4 on failure.
 */
class YtGetInfoWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val repoDownloadRecord: DownloadRecordRepository,
    private val repoVideoInfo: VideoInfoRepository
) : CoroutineWorker(appContext, params) {

    companion object {
        const val KEY_URL = "key_url"
        const val KEY_FORMAT_ID = "key_format_id"
        const val KEY_VIDEO_HEIGHT_SIZE = "key_video_height_size"
        const val KEY_AUDIO_ASR = "key_audio_asr"
        const val KEY_RESULT = "key_result"
        /**
         * doWork reads these back with the same keys; asr is stored as an Int and the rest as
         * Strings.
         */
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
        Logger2.logger.info("YtGetInfoWorker doWork")
        val url = inputData.getString(KEY_URL)
        // Missing optional inputs fall back to an empty format, height "0" and asr 0, and these
        // are what updateStatus receives.
        val formatId = inputData.getString(KEY_FORMAT_ID) ?: ""
        val videoHeight = inputData.getString(KEY_VIDEO_HEIGHT_SIZE) ?: "0"
        val audioAsr = inputData.getInt(KEY_AUDIO_ASR, 0)
        if (url == null) {
            Logger2.logger.error("KEY_URL should not be null")
            return Result.failure(workDataOf(KEY_RESULT to "not url input"))
        }

        val dispatcher = Dispatcher(url)
        val config = dispatcher.options.values
        config.put("--format-sort", "codec,height,asr,ext")
        config.put("--no-playlist", null)
        Logger2.logger.info("get info worker url: $url")
        val cachedFile = AppUtils.getCacheFile(appContext, url)
        return withContext(Dispatchers.IO) {
            try {
                val callback = ProgressCallback(this, this@YtGetInfoWorker, url, formatId, videoHeight, audioAsr)
                // --dump-json makes the command print metadata JSON to stdout instead of
                // downloading.
                config.put("--dump-json", null)
                val result = YoutubeDL.instance.execute(dispatcher, null, callback)
                val responseBody = result.out
                // Keep the raw metadata JSON in the cache file
                if (cachedFile.exists()) {
                    cachedFile.writeText("")
                } else {
                    cachedFile.createNewFile()
                }
                cachedFile.writeText(responseBody)
                val videoInfo = ObjectMapper().readValue(responseBody, VideoInfo::class.java)
                val download = videoInfo.toAppVideoInfo(url)
                download.addConvertedFormats()
                repoVideoInfo.insert(download)
                // No video formats counts as failure, even though the info was already inserted
                // above.
                if (download.videoFormats.isNullOrEmpty()) {
                    repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 4)
                    return@withContext Result.failure(workDataOf(KEY_RESULT to null))
                }
                repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 0)
                Result.success()

            } catch (e: Exception) {
                Logger2.logger.error("Exception: $e")
                repoDownloadRecord.updateStatus(url, formatId, videoHeight, audioAsr, 4)
                Result.failure(workDataOf(KEY_RESULT to null))
            }
        }
    }
}
