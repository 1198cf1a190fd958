// Stand-in for the arch-core default task executor that DefaultTaskExecutor delegates to.
package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.utils.SerialExecutor;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a four-thread pool and posts main-thread work through a Handler on the
 * main looper.
 */
public class BasicTaskExecutor extends TaskExecutor {
    private final ExecutorService diskIO = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasicTaskExecutor() {
        super(0);
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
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
