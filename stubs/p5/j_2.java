// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package p5;

public class j_2 {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }
}
