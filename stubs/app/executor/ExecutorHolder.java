// Stand-in for WorkManager's TaskExecutor interface, which AppExecutors implements; no member of it is called.
package app.executor;

public interface ExecutorHolder {
}
