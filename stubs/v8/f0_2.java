// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package v8;

public class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }
}
