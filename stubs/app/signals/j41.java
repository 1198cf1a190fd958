// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class j41 {
    public static final hp0 a = new hp0();
}
