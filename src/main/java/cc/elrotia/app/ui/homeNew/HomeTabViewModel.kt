package cc.elrotia.app.ui.homeNew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import db.sqlite.CrossProcessLock
import sh.z_2

/**
 * Parameters are not declared val, so they exist only during construction.
 */
class HomeTabViewModel(
    repoHomeTabSource: CrossProcessLock,
    ioDispatcher: z_2
) : ViewModel() {

    private val versionLiveData = MutableLiveData<Int>()
}
