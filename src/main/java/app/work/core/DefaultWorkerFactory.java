/*
 * Worker factory whose createWorker2 always returns null, forcing createWorkerWithDefaultFallback
 * to build workers by class name.
 */
package app.work.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public class DefaultWorkerFactory extends WorkerFactory {
    @Override
    public ListenableWorker createWorker2(Context context, String workerClassName, WorkerParameters workerParameters) {
        return null;
    }
}
