/*
 * Stand-in for the maker's promotion library (ads host, not served). Enabling a placement only
 * records it: the stand-in has no promotion to show, so nothing is fetched or displayed.
 */
package promo;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PromotionHelper {

    private static final Set<String> ENABLED = Collections.synchronizedSet(new HashSet<>());

    private PromotionHelper() {
    }

    /** Turns promotions on for the named placement (for example "promotion-native"). */
    public static void enable(Context context, String placement) {
        ENABLED.add(placement);
    }
}
