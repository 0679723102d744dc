/*
 * Draws a highlight band and side shadows over a RecyclerView, in cells one eighth of the screen
 * wide. After shifting the canvas one cell to the right, it fills a translucent rounded rectangle
 * six cells wide. It then paints shadow rectangles on both sides of the band. For a 1080 px
 * screen, the cell is 135 px, the band covers x=135 to 945 on screen, and the right shadow covers
 * 945 to 1080. getContentWidth returns the band width.
 */
package editor.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DimenIds;

import util.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WaveDecoration extends RecyclerView.ItemDecoration {
    public final int itemWidth;
    public final Paint linePaint;
    public final Paint highlightPaint;
    public final Paint leftFadePaint;
    public final Paint rightFadePaint;
    public final float cornerRadius;
    public final int shadowColor;
    public final float strokeWidth;

    public WaveDecoration(@NonNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // One eighth of the display width: one shadow cell, six band cells and one shadow cell add
        // up to the full width.
        this.itemWidth = context.getResources().getDisplayMetrics().widthPixels / 8;
        this.strokeWidth = context.getResources().getDimension(DimenIds.waveLineWidth);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        // Translucent white fill for the highlighted band.
        paint.setColor(Color.parseColor("#40ffffff"));
        this.highlightPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.leftFadePaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.rightFadePaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        paint.setStrokeWidth(this.strokeWidth);
        this.linePaint = paint;
        this.cornerRadius = DimensionUtils.INSTANCE.dp(4);
        this.shadowColor = Color.parseColor("#88000000");
        int[] colors = new int[]{this.shadowColor, this.shadowColor};
        // Both stops use the same shadow color, so each side paint fills with a uniform shade, not
        // a fade.
        float[] positions = new float[]{0.5F, 0.5F};
        Shader.TileMode leftTileMode;
        Shader.TileMode rightTileMode = leftTileMode = Shader.TileMode.CLAMP;
        this.leftFadePaint.setShader( (Shader) (new LinearGradient(0.0F, 0.0F, (float)(-this.itemWidth), 0.0F, colors, positions, leftTileMode)));
        colors = new int[]{this.shadowColor, this.shadowColor};
        // The gradient spans 6 to 7 cells in the shifted coordinates, matching the right rectangle
        // drawn in onDraw.
        this.rightFadePaint.setShader((Shader) (new LinearGradient((float)this.itemWidth * (float)6, 0.0F, (float)this.itemWidth * (float)7, 0.0F, colors, new float[]{0.5F, 0.5F}, rightTileMode)));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, parent, state);
        int saveCount = canvas.save();
        int offsetX = this.itemWidth;
        // Every drawing below uses coordinates shifted one cell right; restoreToCount undoes the
        // shift.
        canvas.translate(offsetX, 0.0F);
        float itemSize = (float)this.itemWidth;
        float visibleItems = (float)6;
        float contentWidth = itemSize * visibleItems;
        float height = (float)parent.getHeight();
        float radius = this.cornerRadius;
        // The band uses the parent's height, while the shadow rectangles below use the canvas
        // height.
        canvas.drawRoundRect(0.0F, 0.0F, contentWidth, height, radius, radius, this.highlightPaint);
        float leftEdge = (float)(-this.itemWidth);
        height = (float)canvas.getHeight();
        // In shifted coordinates, x runs from 0 to -itemWidth, which is the first cell on screen.
        canvas.drawRect(0.0F, 0.0F, leftEdge, height, this.leftFadePaint);
        radius = (float)this.itemWidth;
        // visibleItems is reused as the right rectangle's left edge, six cells: 810 in shifted
        // coordinates (945 on screen) for a 135 px cell.
        visibleItems = radius * visibleItems;
        itemSize = (float)this.itemWidth;
        float rightItems = (float)7;
        float rightEdge = itemSize * rightItems;
        float canvasHeight = (float)canvas.getHeight();
        canvas.drawRect(visibleItems, 0.0F, rightEdge, canvasHeight, this.rightFadePaint);
        canvas.restoreToCount(saveCount);
    }

    public final int getContentWidth() {
        // Six cells, e.g. 810 px when the cell is 135 px.
        return this.itemWidth * 6;
    }
}
