/*
 * Builds workers by asking the subclass's createWorker2 first and, only when that returns null,
 * loading the named class and invoking its (Context, WorkerParameters) constructor by reflection.
 * Loading and construction failures are logged and leave the result null, which is returned to the
 * caller.
 */
package app.work.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = Logger2.tagWithPrefix("WorkerFactory");

    public abstract ListenableWorker createWorker2(Context context, String workerClassName, WorkerParameters workerParameters);

    public final ListenableWorker createWorkerWithDefaultFallback(Context context, String workerClassName, WorkerParameters workerParameters) {
        ListenableWorker worker = createWorker2(context, workerClassName, workerParameters);
        if (worker == null) {
            Class<? extends ListenableWorker> clazz = null;
            try {
                // asSubclass throws ClassCastException for a class that is not a ListenableWorker;
                // that is caught and logged like a missing class.
                clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
            } catch (Throwable throwable) {
                Logger2.get().error(TAG, "Invalid class: " + workerClassName, throwable);
            }
            if (clazz != null) {
                try {
                    worker = (ListenableWorker) clazz.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
                } catch (Throwable throwable2) {
                    Logger2.get().error(TAG, "Could not instantiate " + workerClassName, throwable2);
                }
            }
        }
        // A worker already marked used is rejected, so each call must yield a fresh instance,
        // whichever path produced it.
        if (worker != null && worker.isUsed()) {
            throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{getClass().getName(), workerClassName}));
        }
        return worker;
    }
}
