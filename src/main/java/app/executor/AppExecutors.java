/*
 * Holds shared executors: one posting work to the main thread's queue, and a serial dispatcher
 * over a supplied disk executor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public class AppExecutors implements ExecutorHolder {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Runs tasks on the main thread.
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public final SerialExecutor dispatcher;

    public AppExecutors(Executor diskIo) {
        // Tasks given to the dispatcher run one at a time in submission order, each on diskIo.
        this.dispatcher = new SerialExecutor(diskIo);
    }
}
