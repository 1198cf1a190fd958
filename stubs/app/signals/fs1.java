// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class fs1<T> implements Comparable<fs1<T>> {
    public Object h;
    public int g;

    public void a(String marker) {
    }

    @Override
    public int compareTo(fs1<T> other) {
        return Integer.compare(g, other.g);
    }
}
