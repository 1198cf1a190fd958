// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class ke1 {
    public static te1 s(te1 future) {
        return future;
    }
}
