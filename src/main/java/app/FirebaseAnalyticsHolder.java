/*
 * Lazily builds a single FirebaseAnalytics instance from the default FirebaseApp's application
 * context and returns that same instance on every later call, guarded by double-checked locking.
 */
package app;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsHolder {
    /**
     * Volatile so a thread that skips the lock still sees a fully built instance; getAnalytics
     * writes it only while holding lock.
     */
    public static volatile FirebaseAnalytics analyticsInstance;
    public static final Object lock = new Object();

    public static final FirebaseAnalytics getAnalytics(Firebase firebase) {
        if (analyticsInstance == null) {
            synchronized (lock) {
                if (analyticsInstance == null) {
                    //// check once again it is initialize or not.
                    FirebaseApp app = FirebaseApp.getInstance();
                    analyticsInstance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = analyticsInstance;
        // fails fast on a missing instance
        Intrinsics.checkNotNull(analytics);
        return analytics;
    }
}
