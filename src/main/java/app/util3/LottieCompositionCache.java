/*
 * Process-wide cache of compositions keyed by string, backed by a k_2 built with the argument 20.
 * A null key is ignored on both paths: getComposition returns null and putComposition stores
 * nothing.
 */
package app.util3;

import w.k_2;

public class LottieCompositionCache {
    public final k_2 cache = new k_2(20);
    public static final LottieCompositionCache instance = new LottieCompositionCache();

    public static LottieCompositionCache getInstance() {
        return instance;
    }

    public com.airbnb.lottie.h_2 getComposition(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return (com.airbnb.lottie.h_2) cache.c(cacheKey);
    }

    public void putComposition(String cacheKey, com.airbnb.lottie.h_2 composition) {
        if (cacheKey == null) {
            return;
        }
        cache.d(cacheKey, composition);
    }
}
