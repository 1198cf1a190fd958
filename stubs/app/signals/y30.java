// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;

public final class y30 {
    public static final Executor f = Runnable::run;
}
