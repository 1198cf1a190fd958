package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class UpdateViewModel {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    val latestRelease = MutableLiveData<String>()
    val changelog = MutableLiveData<String>()

    init {
        // Created but never stored or read.
        MutableLiveData<String>()
    }

    val releaseNotes = MutableLiveData<String>()
    val updateRequired = MutableLiveData<Boolean>()

    fun getLatestRelease(): String {
        // Reads the key as a string. No fetch or activate is called here, so it returns whatever
        // values are currently active.
        return remoteConfig.getValue("latest_release").asString()
    }


}
