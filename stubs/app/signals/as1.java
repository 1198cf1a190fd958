// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class as1 {
    public final android.os.Handler handler;

    public as1(android.os.Handler handler) {
        this.handler = handler;
    }
}
