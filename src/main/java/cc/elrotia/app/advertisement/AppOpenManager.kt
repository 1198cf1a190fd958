/*
 * Tracks the current activity through activity lifecycle callbacks and, on an ON_START lifecycle
 * event, shows the held app-open ad on that activity. isAdAvailable allows showing only when the
 * ad is present and was loaded less than an hour ago. onStart attaches an AppOpenCallback built
 * around this manager before calling show.
 */
package cc.elrotia.app.advertisement

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.AppOpenCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import timber.log.Timber
import java.util.Date

class AppOpenManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var loadTime: Long = 0
    var currentActivity: Activity? = null

    fun isAdAvailable(): Boolean = run {
        Timber.d("appOpenAd != null: %s", appOpenAd != null)
        // 1000 * 60 * 60 = 3,600,000 ms, compared against epoch milliseconds from Date().time. An
        // ad loaded 30 minutes ago gives 1,800,000 and counts as available; one loaded 61 minutes
        // ago does not.
        appOpenAd != null && Date().time - loadTime < 1000 * 60 * 60
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any activity clears the reference, not just the current one, so show may
        // receive null until another activity starts or resumes.
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (isShowingAd || !isAdAvailable()) {
            throw NullPointerException()
        }
        Timber.d("Will show ad.")
        val fullScreenContentCallback = AppOpenCallback(this)
        appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)
        appOpenAd?.show(currentActivity)
        Timber.d("onStart")
    }
}
