package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The name the DI component knows it by. */
typealias FirebaseRemoteConfigRepository = UpdateViewModel

class UpdateViewModel {

    @JvmField
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    val latestRelease = MutableLiveData<String>()
    val changelog = MutableLiveData<String>()

    init {
        // Created but never stored or read.
        MutableLiveData<String>()
    }

    val releaseNotes = MutableLiveData<String>()
    val updateRequired = MutableLiveData<Boolean>()
    val libraryUrl = MutableLiveData<String>()
    val websiteUrl = MutableLiveData<String>()
    val alarmPushEnabled = MutableLiveData<Boolean>()

    /** The changelog JSON of the latest release, as Remote Config holds it. */
    fun loadChangelog(): String = getLatestRelease()

    fun getLatestRelease(): String {
        // Reads the key as a string. No fetch or activate is called here, so it returns whatever
        // values are currently active.
        return remoteConfig.getValue("latest_release").asString()
    }


}
