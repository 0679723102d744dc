/*
 * Draws a fixed rounded-rectangle outline in the horizontal center of a RecyclerView. Because it
 * draws in onDraw, the outline lies beneath the items and does not move when the list scrolls.
 */
package editor.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.convert.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CenterIndicatorDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final float indicatorWidth;
    public final float cornerRadius;

    public CenterIndicatorDecoration() {
        // Flag 1 is anti-aliasing, and color -1 is opaque white; only the outline is stroked, 2 dp
        // wide.
        Paint strokePaint = new Paint(1);
        strokePaint.setColor(-1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp(2.0F));
        this.paint = strokePaint;
        this.indicatorWidth = DensityUtils.dp(50.0F);
        this.cornerRadius = DensityUtils.dp(6.0F);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(c, parent, state);
        int width = parent.getWidth();
        int height = parent.getHeight();
        float centerX = (float)width / 2.0F;
        // Top and bottom are inset by half the stroke so the stroke stays inside the view. For
        // example, a 200 px tall list with a 6 px stroke draws from y=3 to y=197, in a box 50 dp
        // wide centered at width/2.
        c.drawRoundRect(centerX - this.indicatorWidth / 2.0F, this.paint.getStrokeWidth() / 2.0F, centerX + this.indicatorWidth / 2.0F, (float)height - this.paint.getStrokeWidth() / 2.0F, this.cornerRadius, this.cornerRadius, this.paint);
    }
}
