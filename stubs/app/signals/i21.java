// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;

public class i21<T> {
    public i21(v21 provider, fo request, mj_2 params, String name, Executor executor, xj options, Object extra) {
    }
}
