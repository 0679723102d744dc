/*
 * Process-wide cache of compositions keyed by string, backed by a LruCache built with the argument 20.
 * A null key is ignored on both paths: getComposition returns null and putComposition stores
 * nothing.
 */
package app.util3;

import androidx.collection.LruCache;

public class LottieCompositionCache {
    public final LruCache cache = new LruCache(20);
    public static final LottieCompositionCache instance = new LottieCompositionCache();

    public static LottieCompositionCache getInstance() {
        return instance;
    }

    public com.airbnb.lottie.LottieComposition getComposition(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return (com.airbnb.lottie.LottieComposition) cache.get(cacheKey);
    }

    public void putComposition(String cacheKey, com.airbnb.lottie.LottieComposition composition) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}
