/*
 * Exposes a fixed list of eleven lookup-table image paths under the luts asset folder, held in one
 * shared static list and returned by getLutPaths.
 */
package media.util;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LutAssets {
    public static final LutAssets INSTANCE = new LutAssets();

    public static final List LUT_PATHS = CollectionsKt.listOf(new String[]{"luts/movie_13_1.png", "luts/sky_2_1.png", "luts/portrait_15_1.png", "luts/food_1_1.png", "luts/filtershow_fx_0005_punch.png", "luts/vintage_9_1.png", "luts/landscape_6_1.png", "luts/portrait_9_1.png", "luts/filtershow_fx_0004_bw_contrast.png", "luts/bw_7_1.png", "luts/bw_4_1.png"});

    public final List getLutPaths() {
        return LUT_PATHS;
    }
}
