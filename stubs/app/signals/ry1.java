// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class ry1 {
    public static final ry1 r = new ry1();
}
