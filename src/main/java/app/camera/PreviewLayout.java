/*
 * Keeps per-grid preview scaffolds for a screen whose size is read from display metrics once, at
 * construction. Subclasses supply the insets and build each scaffold. populateScaffolds fills the
 * map for every grid id with the same bounds, and getScaffold reads entries back, falling back to
 * a full-screen scaffold at the origin.
 */
package app.camera;

import android.content.Context;
import android.content.res.Resources;

import com.fenvaro.camera.makeup.cam.base.PreviewScaffold;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PreviewLayout {

    public final Map<Integer, PreviewScaffold> scaffolds;

    public final int screenHeight;

    public final int screenWidth;

    public final Resources resources;

    public final int verticalInset;

    public static final Companion companion;

    public final Resources getResources() {
        return this.resources;
    }

    public abstract int getTopInset();

    public final void populateScaffolds(int width, int height, int startX, int startY) {
        // Grid ids are visited in the order 0, 2, 1, 3, so the LinkedHashMap iterates in that
        // order; a repeated call replaces the existing entries.
        for (int grid : PreviewLayout.gridOrder) {
            PreviewLayout.this.scaffolds.put(grid, PreviewLayout.this.createScaffold(grid, width, height, startX, startY));
        }
    }

    public abstract PreviewScaffold createScaffold(int grid, int width, int height, int left, int top);

    public abstract int getBottomInset();

    public final PreviewScaffold getScaffold(int grid) {
        PreviewScaffold scaffold = this.scaffolds.get(grid);

        // The fallback is built again on each miss and is never stored in the map.
        return scaffold != null ? scaffold : this.createScaffold(grid, this.screenWidth, this.screenHeight, 0, 0);
    }

    public PreviewLayout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.scaffolds = new LinkedHashMap<Integer, PreviewScaffold>();
        this.resources = context.getResources();
        this.screenWidth = this.resources.getDisplayMetrics().widthPixels;
        this.screenHeight = this.resources.getDisplayMetrics().heightPixels;
        // Top inset minus bottom inset, for example 120 and 40 give 80; both abstract getters run
        // here, during construction.
        this.verticalInset = this.getTopInset() - this.getBottomInset();
    }

    static {
        companion = new Companion(null);

        gridOrder = new Integer[] { 0, 2, 1, 3 };
    }

    public static final Integer[] gridOrder;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
