// Stand-in for the measurement SDK's internal measurement service.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementService {
    public final Worker worker = new Worker();
    public final List<String> processed = new ArrayList<>();
    public boolean ready;

    public static final class Worker {
        public Thread thread = Thread.currentThread();

        public void checkOnThread() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    public void ensureReady() {
        ready = true;
    }

    public Worker getWorker() {
        return worker;
    }

    public void checkInitialized() {
        if (!ready) {
            throw new IllegalStateException("Measurement service not initialized");
        }
    }

    public void processApp(AppInfo appInfo) {
        processed.add(appInfo.packageName);
    }
}
