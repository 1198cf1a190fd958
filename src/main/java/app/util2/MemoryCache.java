/*
 * Process-wide LRU cache of Lottie compositions keyed by string id, holding at most 20 entries
 * because each entry has the default size of one; null ids are skipped.
 */
package app.util2;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class MemoryCache {
    public static final MemoryCache instance = new MemoryCache();

    public final LruCache<String, LottieComposition> entries;

    public MemoryCache() {
        entries = new LruCache<>(20);
    }

    public void put(String id, LottieComposition mediaItem) {
        if(id == null) {
            return;
        }

        entries.put(id, mediaItem);
    }

}
