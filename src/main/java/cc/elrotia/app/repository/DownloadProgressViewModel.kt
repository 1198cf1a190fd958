/*
 * Polls Android's DownloadManager for one download id on a background coroutine and publishes each
 * reading as a DownloadItem through the progress LiveData. queryDownloadState starts the loop,
 * which stops itself once the download succeeds, fails or can no longer be found. All polling
 * coroutines are children of one shared SupervisorJob, and onCleared cancels them through it.
 */
package cc.elrotia.app.repository

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadProgressViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Added to each polling coroutine's context, so it replaces viewModelScope's job as the
     * parent. Being a SupervisorJob, one failing child does not cancel the others.
     */
    private val scope = SupervisorJob()

    /**
     * Written from the IO thread, so only postValue is used. A percent of -1 means unknown or not
     * applicable, and success always reports 100.
     */
    val progress = MutableLiveData<DownloadItem>()

    override fun onCleared() {
        Timber.d("onCleared")
        (Dispatchers.IO + scope)[Job]?.children?.forEach {
            it.cancel(null)
        }
    }

    fun queryDownloadState(id: Long) {
        // -1 is treated as "no download", so nothing is polled.
        if (id == -1L) {
            return
        }
        val downloadManager = getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Poll the download every 500 ms until it has finished or failed
        viewModelScope.launch(Dispatchers.IO + scope) {
            while (isActive) {
                val query = DownloadManager.Query().setFilterById(id)
                val cursor = downloadManager.query(query)
                // An empty cursor means DownloadManager has no row for this id (for example, the
                // download was removed), and that is reported as a failure.
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    when (status) {
                        DownloadManager.STATUS_PAUSED -> {
                            progress.postValue(DownloadItem(-1, status))
                        }
                        DownloadManager.STATUS_PENDING -> {
                            progress.postValue(DownloadItem(-1, DownloadManager.STATUS_PENDING))
                        }
                        DownloadManager.STATUS_FAILED -> {
                            progress.postValue(DownloadItem(-1, status))
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            progress.postValue(DownloadItem(100, status))
                        }
                        else -> {
                            val downloadedSoFar = cursor.getFloat(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            val totalBytes = cursor.getFloat(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // For example, 2,500,000 of 10,000,000 bytes gives 25. An unknown
                            // total (0 or negative) gives -1, which also avoids dividing by zero.
                            val value = if (totalBytes > 0) (downloadedSoFar / totalBytes * 100).toInt() else -1

                            progress.postValue(DownloadItem(value, status))
                        }
                    }
                    // cancel() only marks the coroutine as cancelled. The cursor is still closed
                    // below, and the loop exits when delay throws the cancellation.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        cancel()
                    }
                } else {
                    progress.postValue(DownloadItem(-1, DownloadManager.STATUS_FAILED))
                    cancel()
                }
                cursor.close()
                delay(500)
            }
        }
    }
}
