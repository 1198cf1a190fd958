/*
 * Abstract contract for running work: running on a background thread, checking for the main
 * thread, posting to it, building a variant from a list of work requests, and exposing a
 * SerialExecutor.
 */
package executor;

import androidx.work.OneTimeWorkRequest;

import java.util.List;

import androidx.work.impl.utils.SerialExecutor;

public abstract class TaskExecutor {

  public TaskExecutor(int i) {}

  public abstract void executeOnBackground(Runnable runnable);

  public abstract boolean isMainThread();

  public abstract void postToMainThread(Runnable runnable);

  public abstract TaskExecutor withWorkers(List<OneTimeWorkRequest> list);

  public abstract SerialExecutor getBackgroundExecutor();
}
