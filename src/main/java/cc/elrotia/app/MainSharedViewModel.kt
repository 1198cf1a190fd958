package cc.elrotia.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.OneTimeEvent

class MainSharedViewModel : ViewModel() {
    /**
     * Starts as a false event, so observers see not-loading before any load.
     */
    val loadingState = MutableLiveData(OneTimeEvent(false))
}
