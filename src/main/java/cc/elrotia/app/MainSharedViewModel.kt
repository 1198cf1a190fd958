package cc.elrotia.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.OneTimeEvent

class MainSharedViewModel : ViewModel() {
    /**
     * Starts as a false event, so observers see not-loading before any load.
     */
    @JvmField
    val loadingState = MutableLiveData(OneTimeEvent(false))

    /** A link to share, posted by a screen and handled by the activity. */
    val shareEvent = MutableLiveData<OneTimeEvent<String>>()
}
