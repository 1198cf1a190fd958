// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class jx1 {
    public static final java.util.UUID a = new java.util.UUID(0L, 0L);
}
