/*
 * run calls the subclass's execute and catches every Throwable. It prints the stack trace and
 * passes the throwable to be.a under a SafeRunnableException label, so no failure reaches the
 * calling thread.
 */
package app.reporting;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
            th.printStackTrace();
            Log.getStackTraceString(th);
            com.flurry.sdk.be.a();
            com.flurry.sdk.be.a("SafeRunnableException", "Exception caught by SafeRunnable", th);
        }
    }
}
