package executor;

import androidx.work.f_2;

import java.util.List;

import work.BackgroundExecutor;

/**
 * Base for executors that run work on a background thread or post it to the main thread.
 */
public abstract class TaskExecutor {

  public TaskExecutor(int i) {}

  public abstract void executeOnBackground(Runnable runnable);

  public abstract boolean isMainThread();

  public abstract void postToMainThread(Runnable runnable);

  public abstract TaskExecutor withWorkers(List<f_2> list);

  public abstract BackgroundExecutor getBackgroundExecutor();
}
