/*
 * Reacts to a content-changed callback by waiting two seconds on the IO dispatcher and reloading
 * device media without a refresh. It then launches a second coroutine that deletes every
 * downloading record whose downloaded file no longer exists. Both coroutines run in the view
 * model's scope, so they stop when that scope is cancelled.
 */
package app.download.glue

import androidx.lifecycle.viewModelScope
import app.media.findDownloadedFile
import cc.elrotia.app.ui.download.DeviceFileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ContentChangedObserver(private val viewModel: DeviceFileViewModel) : (Boolean) -> Unit {
    /**
     * The changed flag is never read, so every call schedules the same reload and cleanup.
     */
    override fun invoke(changed: Boolean) {
        Timber.d("DeviceFileViewModel content changed.")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            delay(2000)
            viewModel.getDeviceMedia(false)
            // 清理文件已不存在的下载记录
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val list = viewModel.downloadRecordDao.getDownloadingRecords()
                list.forEach { item ->
                    val file = item.findDownloadedFile()
                    if (!file.exists()) {
                        Timber.d("file is not exist, remove record, path: ${file.absolutePath}")
                        // A record is matched on url, format id, video height and abr together, so
                        // only the entry matching all four is removed.
                        viewModel.downloadRecordDao.deleteRecord(
                            item.url,
                            item.formatId,
                            item.videoHeightSize,
                            item.abr
                        )
                    }
                }
            }
        }
    }
}
