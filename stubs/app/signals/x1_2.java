// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class x1_2 {
    public Object a;
    public int b;
    public int c;
    public int e;
}
