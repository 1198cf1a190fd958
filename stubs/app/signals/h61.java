// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class h61 {
    public Executor a;
    public ScheduledExecutorService b;
    public Registry c;

    public interface Registry {
        void F(d61 future);
    }
}
