// Stand-in for the Play services tasks' internal queued listener (a listener and its executor).
package app.tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry<T> {
    public final Executor executor;
    public final TaskListener listener;

    public ListenerEntry(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
