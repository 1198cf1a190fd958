// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;

public interface te1<V> {
    void a(Runnable listener, Executor executor);
}
