/*
 * Maps each non-null key to a list of values, kept per key in insertion order with duplicates
 * allowed. put silently ignores null keys. getList returns null for an absent key unless
 * autoCreate is set, in which case it stores an empty ArrayList first. entries flattens the map
 * into one immutable pair per value, in HashMap key order.
 */
package app.reporting;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiMap<K,V> {
    public final Map<K,List<V>> map;

    public MultiMap() {
        map = new HashMap<>();
    }

    public final void put(K keykey, V value) {
        if (keykey == null) {
            return;
        }

        List<V> list = getList(keykey, true);
        list.add(value);
    }

    public final List<V> getList(K key, boolean autoCreate) {
        List<V> valueList = map.get(key);

        if (autoCreate && valueList == null) {
            valueList = new ArrayList();
            map.put(key, valueList);
        }

        return valueList;
    }

    public final Collection<Map.Entry<K,V>> entries() {
        List<Map.Entry<K,V>> entries = new ArrayList();

        for (Map.Entry<K,List<V>> entry : this.map.entrySet()) {
            K key = entry.getKey();
            List<V> valueList = entry.getValue();

            valueList.iterator().forEachRemaining((valueEntry) -> {
                entries.add(new AbstractMap.SimpleImmutableEntry<>(key, valueEntry));
            });
        }

        return entries;
    }
}
