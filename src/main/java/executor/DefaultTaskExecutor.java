/*
 * A process-wide TaskExecutor singleton that forwards background runs, main-thread checks and
 * main-thread posts to a replaceable delegate. The delegate is a BasicTaskExecutor by default.
 * getInstance creates the singleton lazily under double-checked locking. The work-request and
 * SerialExecutor operations throw UnsupportedOperationException.
 */
package executor;

import androidx.work.OneTimeWorkRequest;

import java.util.List;
import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

public class DefaultTaskExecutor extends TaskExecutor {

  /**
   * Read on every forwarded call, so assigning a new delegate redirects later work.
   */
  public TaskExecutor delegate;

  public static volatile DefaultTaskExecutor instance;

  /**
   * Looks up the singleton on each execute and passes the command to its delegate's
   * executeOnBackground.
   */
  public final static Executor mainThreadExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {
      DefaultTaskExecutor.getInstance().delegate.executeOnBackground(command);
    }
  };

  /**
   * The volatile field makes the unlocked first read see a fully built instance. The second null
   * check inside the lock stops two threads that both saw null from each creating an instance.
   */
  public static DefaultTaskExecutor getInstance() {
    if (instance != null) {
      return instance;
    }
    synchronized (DefaultTaskExecutor.class) {
      if (instance == null) {
        instance = new DefaultTaskExecutor();
      }
    }
    return instance;
  }

  public DefaultTaskExecutor() {
    super(0);
    this.delegate = new BasicTaskExecutor();
  }

  @Override
  public void executeOnBackground(Runnable runnable) {
    delegate.executeOnBackground(runnable);
  }

  @Override
  public boolean isMainThread() {
    return delegate.isMainThread();
  }

  @Override
  public void postToMainThread(Runnable runnable) {
    delegate.postToMainThread(runnable);
  }

  @Override
  public TaskExecutor withWorkers(List<OneTimeWorkRequest> list) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SerialExecutor getBackgroundExecutor() {
    throw new UnsupportedOperationException();
  }
}
