// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public abstract class zz1 {
    public abstract boolean l();

    public abstract Object i(int index);

    public abstract xz1 g(int index, xz1 group, boolean flag);

    public abstract int h(Object key);
}
