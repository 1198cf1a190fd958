// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.LinkedHashMap;

public class gc1<K, V> {
    private final LinkedHashMap<K, V> entries;

    public gc1(int expectedSize) {
        entries = new LinkedHashMap<>(expectedSize);
    }

    public gc1<K, V> a(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public hc1<K, V> b() {
        return new hc1<>(entries);
    }
}
