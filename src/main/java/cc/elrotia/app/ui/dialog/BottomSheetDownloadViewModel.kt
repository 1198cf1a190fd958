/*
 * Holds loadState, a LiveData of one-time Boolean events that the download sheet observes, and
 * keeps the two repositories it is constructed with, exposing each through a read-only getter.
 */
package cc.elrotia.app.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.OneTimeEvent
import app.repository.DownloadRecordRepository
import app.repository.DownloadRepository

class BottomSheetDownloadViewModel(
    private val repoDownloadRecord: DownloadRecordRepository,
    private val repoVideoParser: DownloadRepository
) : ViewModel() {
    val loadState = MutableLiveData<OneTimeEvent<Boolean>>()

    /** The repositories, for the format fetch that the fragment runs. */
    val videoParserRepo get() = repoVideoParser
    val downloadRecordRepo get() = repoDownloadRecord
}
