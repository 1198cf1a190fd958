/*
 * Runs the offline update check on the IO dispatcher and publishes its result as LiveData, next to
 * the shared preference store.
 */
package cc.elrotia.app.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repository.DatabaseHolder
import app.repository.PreferencesStore

import cc.elrotia.app.dto.OfflineUpdateInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeViewModel(
    private val repoUpdate: DatabaseHolder,
    @JvmField
    val repoSharedPref: PreferencesStore
) : ViewModel() {

    val offlineUpdateInfo = MutableLiveData<OfflineUpdateInfo>()

    /**
     * postValue is needed off the main thread; if several posts land before delivery, observers
     * see only the latest.
     */
    fun checkOfflineUpdate() = viewModelScope.launch(Dispatchers.IO) {
        offlineUpdateInfo.postValue(
            repoUpdate.checkOfflineUpdate()
        )
    }

    /** The wake-up refresh: checks update.json again. */
    fun refresh() = checkOfflineUpdate()
}
