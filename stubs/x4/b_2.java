// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package x4;

public class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
