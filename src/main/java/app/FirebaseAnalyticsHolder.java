package app;

import com.google.firebase.analytics.FirebaseAnalytics;

import wb.c_2;

import x4.g_2;

public final class FirebaseAnalyticsHolder {
    public static volatile FirebaseAnalytics analyticsInstance;
    public static final Object lock = new Object();

    public static final FirebaseAnalytics getAnalytics(id.a_2 firebase) {
        if (analyticsInstance == null) {
            synchronized (lock) {
                // A second null check under the lock stops two threads that both passed the first
                // check from each assigning an instance.
                if (analyticsInstance == null) {
                    //// check once again it is initialize or not.
                    c_2 app = c_2.b();
                    app.a();
                    analyticsInstance = FirebaseAnalytics.getInstance(app.a);
                }
            }
        }
        // The volatile field is read once, so the check and the return see the same value.
        FirebaseAnalytics analytics = analyticsInstance;
        // fails fast on a missing instance
        g_2.d(analytics);
        return analytics;
    }
}
