/*
 * Runs one media download as WorkManager background work through the youtubedl-android wrapper and
 * keeps a repository download record in step with it. A caller packs the request with
 * buildInputData, and doWork reads those same keys back. It fills analyticsInfo, turns the inputs
 * into yt-dlp options and runs the download on the IO dispatcher as foreground work with a
 * progress notification. While it runs, callbacks hand progress and the process id to
 * downloadProgressJob and downloadPidJob. Afterwards, the stored record decides the outcome:
 * success scans the file, shows a notification and sends a local broadcast, while each failure
 * path sets a status and returns Result.failure. analyticsInfo is shared state that doWork writes
 * and every stop event reads.
 */
package cc.elrotia.app.worker

import analytics.Analytics
import analytics.AnalyticsInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cc.elrotia.app.MainActivity
import cc.elrotia.audiodownloader.R
import com.yausername.youtubedl_android.YoutubeDLException
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.download.formatCount
import app.download.isNetworkAvailable
import app.media.buildFileName
import app.media.findDownloadedFile
import app.media.getCacheFile
import app.media.getDownloadDir
import notification.NotificationHelper
import app.repository.DownloadRecordRepository
import status.DownloadStatus
import timber.log.Timber
import ytdl.Downloader
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Each record read or status update is keyed by the same four values: url, formatId, heightSize
 * and audioAsr.
 */
class YtDownloadWorker(
    val appContext: Context,
    params: WorkerParameters,
    val repoDownloadRecord: DownloadRecordRepository
) : CoroutineWorker(appContext, params) {

    /**
     * doWork fills this once its required inputs are read, so a stop event sent for missing input
     * carries whatever a fresh AnalyticsInfo holds.
     */
    private var analyticsInfo = AnalyticsInfo()

    /**
     * Logs download_stop with the source and the success flag as the string "true" or "false".
     */
    fun sendStopEvent(successful: Boolean) {
        val map = hashMapOf(
            "from" to analyticsInfo.source,
            "successful" to successful.toString()
        )
        Analytics.logEvent("download_stop", map)
    }

    // The reason is not part of the stop event
    private fun onDownloadStopped(successful: Boolean, reason: String) {
        sendStopEvent(successful)
    }

    /**
     * Every caller passes false; the message goes into the failure output under KEY_RESULT so
     * observers of the work can read it.
     */
    private fun reportResult(successful: Boolean, result: String): Result {
        sendStopEvent(successful)
        val data = Data.Builder().putString(KEY_RESULT, result).build()
        return Result.failure(data)
    }

    /**
     * Makes a finished file visible to other apps: it sends two broadcasts with a FileProvider
     * URI, works out a MIME type and asks MediaScannerConnection to index the path. The scan
     * callback ignores its result.
     */
    private fun notifyImageFileSaved(file: File) {
        Timber.d("notifyImageFileSaved file path: ${file.absolutePath}")
        val uri = FileProvider.getUriForFile(appContext, "cc.elrotia.audiodownloader.fileprovider", file)
        appContext.sendBroadcast(Intent("com.android.camera.NEW_PICTURE", uri))
        appContext.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
        // A content URI gets its type from the ContentResolver; any other URI falls back to the
        // lowercased file extension.
        val mimeType = if ("content" == uri.scheme) {
            appContext.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        Timber.d("File mimeType: $mimeType")
        MediaScannerConnection.scanFile(
            appContext.applicationContext,
            arrayOf(file.absolutePath),
            arrayOf(mimeType)
        ) { _, _ -> }
    }

    /**
     * Required inputs are checked first, and a missing url, title or extension ends the work at
     * once with a failure result. Nothing from the download is touched before those checks pass.
     */
    override suspend fun doWork(): Result {
        val url: String = inputData.getString(KEY_URL)
            ?: run {
                Timber.d("KEY_URL should not be null")
                return reportResult(false, "no url input")
            }

        val title: String = inputData.getString(KEY_TITLE)
            ?: run {
                Timber.e("KEY_TITLE should not be null")
                return reportResult(false, "no title input")
            }

        // Empty formatId, height "0" and bitrate 0 each mean "not given", and they choose the
        // format-selection branch below.
        var formatId: String = inputData.getString(KEY_FORMAT_ID) ?: ""
        var heightSize: String = inputData.getString(KEY_VIDEO_HEIGHT_SIZE) ?: "0"
        val audioAsr: Int = inputData.getInt(KEY_AUDIO_ASR, 0)

        val fileExtension: String = inputData.getString(KEY_FILE_EXTENSION)
            ?: run {
                Timber.e("KEY_FILE_EXTENSION should not be null")
                return reportResult(false, "no file extension input")
            }

        val isYoutubeSource = url.contains("youtube.com")
        Timber.d("isYoutubeSource: $isYoutubeSource")
        val source: String = inputData.getString(KEY_DOWNLOAD_SOURCE) ?: ""

        // Examples: height "720" with "mp4" gives "720P - MP4"; height "0" gives the formatted
        // bitrate followed by the uppercased extension.
        val quality = if (heightSize == "0") {
            "${audioAsr.formatCount()} - ${fileExtension.uppercase()}"
        } else {
            "${heightSize}P - ${fileExtension.uppercase()}"
        }
        analyticsInfo.apply {
            this.source = source
            this.quality = quality
            // Only m4a and mp3, in any case, are counted as audio.
            this.isAudio = if ("m4a".equals(fileExtension, ignoreCase = true) ||
                "mp3".equals(fileExtension, ignoreCase = true)
            ) "true" else "false"
            // Falls back to the whole url when it isn't a valid URL, has no host, or parsing
            // throws.
            this.host = if (URLUtil.isValidUrl(url)) {
                try {
                    Uri.parse(url).host ?: url
                } catch (e: Exception) {
                    Timber.e("getUrlDomain error, url: $url")
                    url
                }
            } else {
                url
            }
            this.url = url
        }

        val configFile = YoutubeDLRequest(url)
        // Format selection passed to the downloader
        if (formatId.isNotBlank()) {
            // For mp3, the chosen format is extracted as audio and converted to mp3, with the
            // quality taken from the formatted bitrate.
            if (fileExtension == "mp3") {
                configFile.addOption("-f", formatId)
                configFile.addOption("-x")
                val audioQuality = audioAsr.formatCount().toString()
                Timber.d("Audio mp3 quality: $audioQuality")
                configFile.addOption("--audio-quality", audioQuality)
                configFile.addOption("--audio-format", "mp3")
            } else {
                // Example: formatId "137" gives "137+wa/b", which is that format merged with an
                // audio stream and falls back to b.
                configFile.addOption("-f", "$formatId+wa/b")
            }
        } else if (heightSize != "0") {
            // Example: mp4 at 720 gives "bv*[ext=mp4][height<=720]+wa/b".
            configFile.addOption("-f", "bv*[ext=$fileExtension][height<=$heightSize]+wa/b")
        } else if (audioAsr != 0) {
            configFile.addOption("-f", "ba[ext=$fileExtension,abr=$audioAsr]/ba*")
        } else {
            configFile.addOption("-f", "ba[ext=$fileExtension]/ba*")
        }

        // The file name built for an mp3 request uses m4a as its extension.
        val finalExtension = if (fileExtension == "mp3") "m4a" else fileExtension

        // This becomes part of the file name: "720P" for video, the formatted bitrate for audio,
        // or null when neither is given.
        val resolution = if (heightSize != "0") {
            "${heightSize}P"
        } else if (audioAsr != 0) {
            audioAsr.formatCount()
        } else {
            null
        }

        configFile.addOption("--no-mtime")
        configFile.addOption("--no-playlist")

        // The output path is built from the title, extension and resolution, so repeating a
        // request with the same inputs targets the same file.
        val outputTemplate = "${getDownloadDir().absolutePath}/${buildFileName(title, finalExtension, resolution)}"
        configFile.addOption("-o", outputTemplate)

        // Reuse the cached video info when it is there
        if (getCacheFile(appContext, url).exists()) {
            configFile.addOption("--load-info-json", getCacheFile(appContext, url).absolutePath)
        }

        return withContext(Dispatchers.IO) {
            try {
                Timber.d("worker get url: $url")
                // One id in 1..29999 is shared by the foreground notification, every progress
                // update, the PendingIntent request code and the completion notification.
                val notificationId = Random.nextInt(1, 30000)
                val foregroundInfo = NotificationHelper.createForegroundInfo(
                    applicationContext,
                    notificationId,
                    title,
                    applicationContext.getString(R.string.downloading)
                )
                // This is set before execute so the whole download runs as foreground work.
                setForeground(foregroundInfo)

                var lastProgress = 0
                var progressStarted = false
                // These holders stay mutable across callbacks so downloadProgressJob can carry
                // state from one progress report to the next; prevFilePathName starts as the
                // extension.
                val prevFilePathName = Ref.ObjectRef<String>().apply { element = fileExtension }
                val progressRef = Ref.FloatRef()
                val isVideoDownloaded = Ref.BooleanRef()
                val response = Downloader.instance.execute(
                    configFile,
                    { progress: Float, _: Long, _: String ->
                        // Stored in the order yt-dlp reports it, before its next line is read
                        runBlocking {
                            // runBlocking makes the callback thread wait until the progress job
                            // finishes before the notification check runs.
                            downloadProgressJob(progress, fileExtension == "mp4", prevFilePathName, progressRef,
                                isVideoDownloaded, url, formatId, heightSize, audioAsr, notificationId, title)
                        }
                        // The notification updates only when the whole percent rises: with
                        // lastProgress 12, a report of 12.9 is skipped and 13.2 posts "13%".
                        val percent = progress.toInt()
                        if (percent > lastProgress) {
                            lastProgress = percent
                            progressStarted = true
                            launch {
                                setForeground(
                                    NotificationHelper.createForegroundInfo(
                                        appContext, notificationId, title, "$percent%"
                                    )
                                )
                            }
                        }
                    },
                    {
                        // The pid callback launches in the withContext scope, so the job store and
                        // status update run without blocking the downloader.
                        launch {
                            downloadPidJob(it, url, formatId, heightSize, audioAsr)
                            repoDownloadRecord.updateStatus(
                                url, formatId, heightSize, audioAsr, DownloadStatus.ordinalOf(1)
                            )
                        }
                    }
                )
                Timber.d("finish response: ${response.out}")
                // A 403 in stderr is rethrown so the YoutubeDLException handler below marks the
                // record expired.
                if (response.err.contains("HTTP Error 403: Forbidden")) {
                    throw YoutubeDLException(response.err)
                }

                var downloaded = false
                // The outcome is read from the stored record: it counts as done if progress
                // reached 100 or yt-dlp reported the file as already downloaded.
                val record = repoDownloadRecord.getRecord(url, formatId, heightSize, audioAsr)
                if (record != null) {
                    val hasDownloaded = record.progress == 100.0f ||
                        response.out.contains("has already been downloaded")
                    Timber.d("file : ${record.title}, progress: ${record.progress}, hasDownloaded: $hasDownloaded")
                    if (hasDownloaded) {
                        // The file is scanned first, then after a 1.5 s delay the record gets the
                        // status this path uses for a finished download.
                        notifyImageFileSaved(record.findDownloadedFile())
                        delay(1500L)
                        repoDownloadRecord.updateStatus(
                            url, formatId, heightSize, audioAsr, DownloadStatus.ordinalOf(2)
                        )
                        downloaded = true
                    }
                }

                // With no finished record, the stop reason depends on network availability, and
                // the record gets the same status used for other failures.
                if (!downloaded) {
                    val reason = if (!appContext.isNetworkAvailable()) {
                        Timber.d("network is not available")
                        "Network is not available"
                    } else {
                        "user pause"
                    }
                    repoDownloadRecord.updateStatus(
                        url, formatId, heightSize, audioAsr, DownloadStatus.ordinalOf(3)
                    )
                    onDownloadStopped(false, reason)
                    return@withContext Result.failure()
                }

                // The record is read again to get the file path; a missing record leaves uriString
                // null in both the intent and the broadcast.
                val downloadedRecord = repoDownloadRecord.getRecord(url, formatId, heightSize, audioAsr)
                val uriString = downloadedRecord?.let { it.findDownloadedFile().absolutePath }
                Timber.d("uriString:$uriString")
                val intent = Intent(appContext, MainActivity::class.java)
                intent.putExtra("ARG_FILE_PATH", uriString)
                // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
                // FLAG_UPDATE_CURRENT replaces the extras of any earlier intent with the same
                // request code.
                val pendingIntent = PendingIntent.getActivity(
                    appContext,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                NotificationHelper.showDownloadedNotification(
                    appContext,
                    notificationId,
                    title,
                    appContext.resources.getString(R.string.resource_downloaded),
                    pendingIntent
                )
                Analytics.logEvent("push_show")
                // Local listeners get the finished file path on the main thread.
                withContext(Dispatchers.Main) {
                    val finishedIntent = Intent("download_finished").putExtra("download_finished_uri", uriString)
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(finishedIntent)
                }
                onDownloadStopped(true, "")
                Result.success()
            } catch (e: YoutubeDLException) {
                Timber.e("YoutubeDLException: $e")
                // A 403 means the video info has expired
                val status = if (e.toString().contains("HTTP Error 403: Forbidden")) {
                    DownloadStatus.ordinalOf(5)
                } else {
                    DownloadStatus.ordinalOf(3)
                }
                repoDownloadRecord.updateStatus(url, formatId, heightSize, audioAsr, status)
                // Listeners are sent the expired record, wrapped as a parcelable in a bundle, so
                // they can act on that entry.
                if (status == DownloadStatus.ordinalOf(5)) {
                    withContext(Dispatchers.Main) {
                        val expiredIntent = Intent("download_video_info_expired")
                        val expiredRecord = repoDownloadRecord.getRecord(url, formatId, heightSize, audioAsr)
                        val bundle = Bundle()
                        bundle.putParcelable("download_expired_record", expiredRecord)
                        expiredIntent.putExtra("download_expired_bundle", bundle)
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(expiredIntent)
                    }
                }
                onDownloadStopped(false, "YoutubeDLException: $e")
                Result.failure(workDataOf(KEY_RESULT to e.toString()))
            } catch (e: InterruptedException) {
                // An interrupt is sent to Crashlytics and marks the record with the failure
                // status.
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e("InterruptedException: $e")
                repoDownloadRecord.updateStatus(
                    url, formatId, heightSize, audioAsr, DownloadStatus.ordinalOf(3)
                )
                onDownloadStopped(false, "InterruptedException: $e")
                Result.failure(workDataOf(KEY_RESULT to e.toString()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                repoDownloadRecord.updateStatus(
                    url, formatId, heightSize, audioAsr, DownloadStatus.ordinalOf(3)
                )
                Timber.e("exception: $e")
                onDownloadStopped(false, e.toString())
                Result.failure()
            }
        }
    }

    /**
     * These keys link buildInputData to doWork, so renaming one on only one side makes doWork see
     * a missing value.
     */
    companion object {
        const val KEY_URL = "key_url"
        const val KEY_TITLE = "key_title"
        const val KEY_FORMAT_ID = "key_format_id"
        const val KEY_VIDEO_HEIGHT_SIZE = "key_video_height_size"
        const val KEY_AUDIO_ASR = "key_audio_asr"
        const val KEY_FILE_EXTENSION = "key_file_extension"
        const val KEY_DOWNLOAD_SOURCE = "key_download_source"
        const val KEY_RESULT = "key_result"

        /**
         * title and extension may be null here, but doWork fails when either is missing. Pass ""
         * for formatId, "0" for videoHeightSize and 0 for audioAsr when they don't apply.
         */
        fun buildInputData(
            url: String,
            title: String?,
            formatId: String,
            videoHeightSize: String,
            audioAsr: Int,
            extension: String?,
            downloadSource: String
        ): Data {
            val map = HashMap<String, Any?>()

            map[KEY_URL] = url
            map[KEY_TITLE] = title
            map[KEY_FORMAT_ID] = formatId
            map[KEY_VIDEO_HEIGHT_SIZE] = videoHeightSize
            map[KEY_AUDIO_ASR] = audioAsr
            map[KEY_FILE_EXTENSION] = extension
            map[KEY_DOWNLOAD_SOURCE] = downloadSource

            return Data.Builder().putAll(map).build()
        }
    }
}
