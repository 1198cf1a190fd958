// Stand-in for the Play services tasks' internal task implementation.
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class Task {
    public final Object lock = new Object();
    public final Queue<ListenerEntry<?>> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    /**
     * Completing a task twice overwrites its result in this stub, whereas Play services tasks
     * throw.
     */
    public void setResult(Object value) {
        synchronized (lock) {
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    public void setException(Exception error) {
        synchronized (lock) {
            exception = error;
            complete = true;
        }
        flushIfComplete();
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * Here a listener added after completion waits for a flushIfComplete call, while Play services
     * runs it at once.
     */
    public void addListener(Executor executor, TaskListener listener) {
        synchronized (lock) {
            listenerQueue.add(new ListenerEntry<>(executor, listener));
        }
    }

    public void flushIfComplete() {
        while (true) {
            ListenerEntry<?> entry;
            synchronized (lock) {
                if (!complete || (entry = listenerQueue.poll()) == null) {
                    return;
                }
            }
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
    }
}
