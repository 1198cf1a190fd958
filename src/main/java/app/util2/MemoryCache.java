package app.util2;

import cache.BoundedCache;
import model.CachedEntry;

public class MemoryCache {
    public static final MemoryCache instance = new MemoryCache();

    public final BoundedCache<String, CachedEntry> entries;

    public MemoryCache() {
        // Capacity is fixed at 20 entries.
        entries = new BoundedCache<>(20);
    }

    public void put(String id, CachedEntry mediaItem) {
        // Null ids are dropped silently; a null entry under a non-null id is still stored.
        if(id == null) {
            return;
        }

        entries.put(id, mediaItem);
    }

}
