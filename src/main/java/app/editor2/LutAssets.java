/*
 * Keeps a fixed, ordered list of eleven asset paths to PNG files under luts/; getLuts returns that
 * same shared list instance each time.
 */
package app.editor2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LutAssets {
   public static final LutAssets instance = new LutAssets();
   public static final List<String> luts = CollectionsKt.listOf(new String[]{"luts/movie_13_1.png", "luts/sky_2_1.png", "luts/portrait_15_1.png", "luts/food_1_1.png", "luts/filtershow_fx_0005_punch.png", "luts/vintage_9_1.png", "luts/landscape_6_1.png", "luts/portrait_9_1.png", "luts/filtershow_fx_0004_bw_contrast.png", "luts/bw_7_1.png", "luts/bw_4_1.png"});

   public final List<String> getLuts() {
      return luts;
   }
}
