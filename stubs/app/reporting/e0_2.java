// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.reporting;

public class e0_2 {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }
}
