// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;

public class d61 implements te1<Object> {
    public d61(Object source, String name, te1<?> result) {
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
