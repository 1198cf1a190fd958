// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class kn0 implements fe1 {
    public kn0(te1<?> next, int kind) {
    }
}
