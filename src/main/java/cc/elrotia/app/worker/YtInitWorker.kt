/*
 * Runs as a WorkManager job that downloads an archive through the system DownloadManager, unpacks
 * it into the app's no-backup files directory, and records in preferences whether initialization
 * finished. doWork reads url, destination and file name from input data, which createInputData
 * builds under the same keys. If any of them is missing, it fails with a key_result message. It
 * then enqueues the download, runs as foreground work and polls once a second, publishing
 * key_progress and a notification until the download succeeds or fails.
 */
package cc.elrotia.app.worker

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.download.unzip
import app.repository.PreferencesStore
import cc.elrotia.audiodownloader.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import notification.NotificationHelper
import timber.log.Timber
import java.io.File
import kotlin.math.abs

/**
 * The constructor takes a DownloadManager and a preferences store beyond Context and
 * WorkerParameters, so the default reflection-based worker factory cannot build it and a custom
 * factory must supply them.
 */
class YtInitWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val dm: DownloadManager,
    private val repoSharedPref: PreferencesStore
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The flag is cleared first, so any failure path later in doWork leaves it false.
        repoSharedPref.setInitialized(false)

        // Url is checked first, then destination, then file name; each missing key returns failure
        // with its own key_result text.
        inputData.getString("key_url")?.let { url ->
            inputData.getString("key_destination")?.let { dest ->
                inputData.getString("key_filename")?.let { fn ->
                    val downloadUri = Uri.parse(url)
                    val request = DownloadManager.Request(downloadUri)
                    request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                    )
                    // VISIBILITY_HIDDEN requires the DOWNLOAD_WITHOUT_NOTIFICATION permission;
                    // progress is shown through the worker's own notification instead.
                    request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_HIDDEN
                    )
                    request.setTitle(appContext.resources.getString(R.string.dialog_title_init_library))
                    // The same destination and name are opened again for unzipping once the
                    // download completes.
                    val file = File(dest, fn)
                    request.setDestinationUri(Uri.fromFile(file))

                    val downloadId = dm.enqueue(request)
                    val startTime = System.currentTimeMillis()
                    // Filtering by the enqueued id means the cursor holds at most this one
                    // download's row.
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    try {
                        // Int.MAX_VALUE serves as the notification id, and the polling loop passes
                        // the same id to showProgress.
                        val fgInfo = NotificationHelper.createForegroundInfo(
                            appContext,
                            Int.MAX_VALUE,
                            appContext.getString(R.string.dialog_title_init_library),
                            ""
                        )
                        // Any exception here or in the loop lands in the outer catch and returns
                        // failure.
                        setForeground(fgInfo)

                        // Publishes "0" before the first poll, so observers have a value while the
                        // download is still pending.
                        setProgress(workDataOf("key_progress" to "0"))
                        var finishDownload: Boolean
                        var progress: String
                        // Poll the download every second until it has completed
                        while (true) {
                            // A fresh cursor is queried on each pass. If no row is found, the
                            // cursor is closed and the loop polls again after the delay.
                            val cursor = dm.query(query)
                            if (cursor.moveToFirst()) {
                                // These strings are DownloadManager's total size, bytes so far and
                                // status columns; getColumnIndexOrThrow throws if one is absent.
                                val sizeIndex: Int =
                                    cursor.getColumnIndexOrThrow("total_size")
                                val downloadedIndex: Int =
                                    cursor.getColumnIndexOrThrow("bytes_so_far")
                                val statusIndex: Int = cursor.getColumnIndexOrThrow("status")
                                val size: Int = cursor.getInt(sizeIndex)
                                val downloaded: Int = cursor.getInt(downloadedIndex)
                                val downloadStatus: Int = cursor.getInt(statusIndex)
                                // For example, 5,242,880 of 20,971,520 bytes gives 25.0, published
                                // as "25.00".
                                val currentPercent =
                                    abs(downloaded).toFloat() * 100.0 / abs(size).toFloat()
                                finishDownload = downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                // Locales that write decimals with a comma would give "25,00". The
                                // replacement turns this into "25.00" so progress.toFloat() can
                                // parse it.
                                progress = String.format("%.2f", currentPercent).replace(',', '.')
                                setProgress(workDataOf("key_progress" to progress))
                                NotificationHelper.showProgress(
                                    appContext,
                                    Int.MAX_VALUE,
                                    appContext.getString(R.string.dialog_title_init_library),
                                    progress.toFloat()
                                )
                                // Success is checked after publishing, so the final percentage is
                                // reported before the loop exits.
                                if (finishDownload) {
                                    cursor.close()
                                    break
                                }
                                // A failed download returns without unzipping. Pending, running
                                // and paused states fall through to the delay.
                                if (downloadStatus == DownloadManager.STATUS_FAILED) {
                                    cursor.close()
                                    return Result.failure(
                                        workDataOf(
                                            "key_result" to "download failed"
                                        )
                                    )
                                }
                            }
                            cursor.close()

                            // delay is cancellable; the CancellationException from a cancelled
                            // worker is an Exception, so the outer catch returns failure.
                            delay(1000)
                        }

                        try {
                            val initDestFile = File(dest, fn)
                            // noBackupFilesDir is excluded from Android auto backup.
                            val outFolder =
                                appContext.noBackupFilesDir.absolutePath

                            unzip(initDestFile, outFolder)
                            initDestFile.delete()
                        } catch (e: Exception) {
                            // Unzip errors get their own key_result prefix, distinct from the
                            // outer catch that covers the download phase.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            repoSharedPref.setInitialized(false)
                            Timber.e("unzip error: $e")
                            return Result.failure(
                                workDataOf(
                                    "key_result" to "unzip init file error: $e"
                                )
                            )
                        }

                        // This is the only path that sets the flag true: the download succeeded
                        // and unzip returned without throwing.
                        repoSharedPref.setInitialized(true)
                        return Result.success()
                    } catch (e: Exception) {
                        // Covers the foreground setup and polling loop; the initialized flag is
                        // still false from the start of doWork.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return Result.failure(
                            workDataOf(
                                "key_result" to "Exception: $e"
                            )
                        )
                    }
                } ?: return Result.failure(
                    workDataOf(
                        "key_result" to "no file name input"
                    )
                )
            } ?: return Result.failure(
                workDataOf(
                    "key_result" to "no destination input"
                )
            )
        } ?: return Result.failure(
            workDataOf(
                "key_result" to "no url input"
            )
        )
    }

    companion object {
        /**
         * Builds input under the keys doWork reads. Null arguments are accepted here, but they
         * make doWork fail with the matching key_result message.
         */
        fun createInputData(url: String?, destination: String?, fileName: String?) =
            Data.Builder().putAll(
                mapOf(
                    "key_url" to url,
                    "key_destination" to destination,
                    "key_filename" to fileName
                )
            ).build()
    }
}
