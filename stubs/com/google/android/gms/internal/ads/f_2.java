// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package com.google.android.gms.internal.ads;

import app.signals.fe1;
import app.signals.te1;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * x, v and w return the future unchanged, and c's future runs each listener at once.
 */
public final class f_2 {
    public static te1 x(te1 future, fe1 function, Executor executor) {
        return future;
    }

    public static te1 v(te1 future, Class<?> exceptionType, fe1 fallback, Executor executor) {
        return future;
    }

    public static te1 w(te1 future, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        return future;
    }

    public static te1 c(Object value) {
        return new te1() {
            @Override
            public void a(Runnable listener, Executor executor) {
                executor.execute(listener);
            }
        };
    }
}
