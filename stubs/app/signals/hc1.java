// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class hc1<K, V> extends java.util.AbstractMap<K, V> {
    private final Map<K, V> entries;

    public hc1(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public java.util.Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
