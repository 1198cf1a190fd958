// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class g61 implements fe1 {
    public g61(b61 params, int kind) {
    }
}
