/*
 * Shared single instance holding an LRU cache of Lottie compositions keyed by string, capped at
 * twenty entries.
 */
package graphics.cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    public final LruCache<String, LottieComposition> cache =
            new LruCache<>(20);
}
