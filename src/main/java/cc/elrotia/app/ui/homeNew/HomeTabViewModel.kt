/*
 * A ViewModel whose constructor takes a CrossProcessLock and a coroutine dispatcher and which
 * keeps one private integer LiveData.
 */
package cc.elrotia.app.ui.homeNew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import db.sqlite.CrossProcessLock
import kotlinx.coroutines.CoroutineDispatcher

class HomeTabViewModel(
    repoHomeTabSource: CrossProcessLock,
    ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val versionLiveData = MutableLiveData<Int>()
}
