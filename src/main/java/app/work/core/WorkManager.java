/*
 * Wraps a single work request in a list and builds a WorkContinuationImpl over this manager, which
 * must be a WorkManagerImpl or the cast throws ClassCastException. beginUniqueWork returns the
 * continuation itself, while enqueue and enqueueUniqueWork call a() on it and return the resulting
 * Operation; enqueue passes a null name and policy 2.
 */
package app.work.core;

import android.annotation.SuppressLint;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import app.work.impl.WorkContinuationImpl;
import app.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.List;

import executor.TaskExecutor;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {
    public final TaskExecutor beginUniqueWork(String uniqueWorkName, int existingWorkPolicy, OneTimeWorkRequest work) {
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        List list = Collections.singletonList(work);
        if (!list.isEmpty()) {
            return new WorkContinuationImpl(workManagerImpl, uniqueWorkName, existingWorkPolicy, list, null);
        }
        throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
    }

    public final Operation enqueue(WorkRequest workRequest) {
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        List list = Collections.singletonList(workRequest);
        if (!list.isEmpty()) {
            return new WorkContinuationImpl(workManagerImpl, null, 2, list, null).a();
        }
        throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
    }

    public Operation enqueueUniqueWork(String str, int i, OneTimeWorkRequest workRequest) {
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        // Unlike the other two methods, this one builds the continuation without the list
        // emptiness check.
        return new WorkContinuationImpl(workManagerImpl, str, i, Collections.singletonList(workRequest), null).a();
    }
}
