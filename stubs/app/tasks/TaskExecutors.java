// Stand-in for the Play services tasks' internal direct executor.
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor EXECUTOR = Runnable::run;
}
