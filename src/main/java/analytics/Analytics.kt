/*
 * Sends each event to Firebase Analytics, as a Bundle of string values, and to Umeng, as the same
 * map or as the bare name. context must be set before the first call. The Bundle and DeviceInfo
 * overloads turn their input into a string map and then reuse the map overload.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.FirebaseAnalyticsHolder
import com.google.firebase.ktx.Firebase
import com.umeng.analytics.MobclickAgent

/**
 * The app's event log: each event goes to Firebase Analytics and to Umeng. App sets context
 * before the first event.
 */
object Analytics {
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, params: Map<String, String>? = null) {
        val bundle = Bundle()
        params?.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseAnalyticsHolder.getAnalytics(Firebase).logEvent(event, bundle)
        if (params == null) {
            MobclickAgent.onEvent(context, event)
        } else {
            MobclickAgent.onEvent(context, event, params)
        }
    }

    /**
     * Each value goes through toString(), so a null entry in the Bundle is sent as the text
     * "null".
     */
    @JvmStatic
    fun logEvent(event: String, params: Bundle) =
        logEvent(event, params.keySet().associateWith { params.get(it).toString() })

    @JvmStatic
    fun sendDeviceInfo(deviceInfo: DeviceInfo) = logEvent("device_info", deviceInfo.toMap())
}
