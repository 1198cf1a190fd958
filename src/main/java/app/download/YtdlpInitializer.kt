/*
 * Schedules one background YtInitWorker job, passing it a remote-config URL, a destination
 * directory and a zip file name. enqueueInitWork first creates the no-backup base folder and picks
 * the output directory, then enqueues the job under a unique name. It returns the LiveData state
 * of the enqueue operation, or null if any step threw. In that case the exception is first
 * recorded to Crashlytics and logged.
 */
package app.download

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cc.elrotia.app.worker.YtInitWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber
import java.io.File

object YtdlpInitializer {
    fun enqueueInitWork(context: Context): LiveData<*>? {
        try {
            val baseDir = File(context.noBackupFilesDir, "youtubedl-android")
            if (!baseDir.exists()) baseDir.mkdir()
            // Falls back from external cache to app external files to the public Downloads folder,
            // because the first two return null when external storage is unavailable.
            val ytDlpOut = context.externalCacheDir
                ?: context.getExternalFilesDir(null)
                ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val workRequest = OneTimeWorkRequest.Builder(YtInitWorker::class.java)
                .setInputData(
                    YtInitWorker.createInputData(
                        url = FirebaseRemoteConfig.getInstance().getString("library_url"),
                        destination = ytDlpOut.absolutePath,
                        fileName = "youtubedl-android.zip"
                    )
                )
                .build()

            // With KEEP, an existing pending or running "worker_ytdlp" job is left in place, so
            // repeated calls do not start a second one.
            return WorkManager.getInstance(context)
                .enqueueUniqueWork("worker_ytdlp", ExistingWorkPolicy.KEEP, workRequest)
                .state
        } catch (ex: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e("SecurityException: $ex")
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e("Exception: $ex")
        }

        return null
    }
}
