/*
 * Implements every activity lifecycle callback as a no-op that returns Unit. Registering it with
 * an Application receives events for each activity without changing any behaviour.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds no state, and each override ignores its arguments.
 */
internal class ActivityLifecycleGuard : Application.ActivityLifecycleCallbacks {
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
}
