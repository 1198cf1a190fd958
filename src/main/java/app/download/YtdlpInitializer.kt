package app.download

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cc.elrotia.app.worker.YtInitWorker
import java.io.File

object YtdlpInitializer {
    fun enqueueInitWork(context: Context): LiveData<*>? {
        try {
            val baseDir = File(context.noBackupFilesDir, "youtubedl-android")
            if (!baseDir.exists()) baseDir.mkdir()
            // Falls back from the external cache, to external app files, to the public Downloads
            // directory.
            val ytDlpOut = context.externalCacheDir
                ?: context.getExternalFilesDir(null)
                ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val workRequest = OneTimeWorkRequest.Builder(YtInitWorker::class.java)
                .setInputData(
                    YtInitWorker.createInputData(
                        url = kd.b_2.b().c("library_url"),
                        outputPath = ytDlpOut.absolutePath,
                        outputFileName = "youtubedl-android.zip"
                    )
                )
                .build()

            // KEEP leaves an already queued or running "worker_ytdlp" in place, so repeated calls
            // start no second download.
            return WorkManager.getInstance(context)
                .enqueueUniqueWork("worker_ytdlp", ExistingWorkPolicy.KEEP, workRequest)
                .state
        } catch (ex: SecurityException) {
            ec.f_2.a().b(ex)
            pj.a_2.a.c("SecurityException: $ex")
        } catch (ex: Exception) {
            ec.f_2.a().b(ex)
            pj.a_2.a.c("Exception: $ex")
        }

        // Reached only after an exception, so callers get null instead of a state LiveData.
        return null
    }
}
