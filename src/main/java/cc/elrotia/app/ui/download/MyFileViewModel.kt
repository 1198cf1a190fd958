/*
 * Turns the repository's record-count flow into LiveData, collected on the IO dispatcher, for the
 * screen to observe.
 */
package cc.elrotia.app.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.DownloadRecordRepository
import kotlinx.coroutines.Dispatchers

class MyFileViewModel(
    repoDownloadRecord: DownloadRecordRepository
) : ViewModel() {

    val downloadingCount =
        repoDownloadRecord.countFlow.asLiveData(Dispatchers.IO)

}
