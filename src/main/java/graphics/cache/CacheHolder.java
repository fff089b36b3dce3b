package graphics.cache;

import collection.SizedCache;

import model.CacheEntry;

public final class CacheHolder {
    /**
     * One process-wide instance, so every caller shares the same cache.
     */
    public static final CacheHolder INSTANCE = new CacheHolder();
    public final SizedCache<String, CacheEntry> cache =
            new SizedCache<>(20);
}
