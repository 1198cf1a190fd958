package app.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import app.base.PrefsUtil

class PreferencesStore(
    private val pref: SharedPreferences,
) {
    /** The preferences themselves, for the callers that read or write a key directly. */
    @JvmField val preferences: SharedPreferences = pref

    fun setTriggerAlarmPush(value: Boolean) {
        PrefsUtil.saveBoolean(pref, "TRIGGER_ALARM_PUSH", value)
    }

    fun setInitialized(value: Boolean) {
        PrefsUtil.saveBoolean(pref, "IS_INITIALIZED", value)
    }

    /**
     * Uses the KTX edit block, which commits through apply() by default, so the write is
     * asynchronous.
     */
    fun setDownloadUpdateReferenceId(value: Long) {
        pref.edit {
            putLong("DOWNLOAD_UPDATE_REFERENCE_ID", value)
        }
    }
}
