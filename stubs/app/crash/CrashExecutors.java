// Stand-in for Crashlytics' internal executors (no served public class): one background executor.
package app.crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
