/*
 * Paints an overlay over a RecyclerView that divides the screen width into eight segments. A
 * translucent rounded highlight covers the middle six, and dark shading covers the first and last
 * segment. Paints and shaders are built once in the constructor, and onDraw only translates the canvas
 * and draws.
 */
package ui.audio.wave;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.recyclerview.widget.RecyclerView;

import app.resources6.ColorIds;
import app.resources6.DimenIds;

import app.editor.convert.DimensionConverter;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeFadeDecoration extends RecyclerView.ItemDecoration {
    public final Paint overlayPaint;
    public final Paint leftFadePaint;
    public final Paint rightFadePaint;
    public final Paint linePaint;
    public final int segmentWidth;
    public final float lineWidth;
    public final float cornerRadius;
    public final int fadeColor;
    public final int highlightColor;

    public EdgeFadeDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // One eighth of the screen width; a 1080 px screen gives 135 px.
        this.segmentWidth = context.getResources().getDisplayMetrics().widthPixels / 8;
        this.lineWidth = context.getResources().getDimension(DimenIds.wave_frame_line_width);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#40ffffff"));
        this.overlayPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.leftFadePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        this.rightFadePaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setColor(-1);
        paint4.setStrokeWidth(this.lineWidth);
        this.linePaint = paint4;
        this.cornerRadius = DimensionConverter.dpToPx(4.0f);
        this.fadeColor = Color.parseColor("#88000000");
        this.highlightColor = ContextCompat.getColor(context, ColorIds.wave_frame_highlight);
        int color = this.fadeColor;
        // Both gradient stops use fadeColor, so the shading is a uniform fill rather than a
        // visible fade.
        this.leftFadePaint.setShader(new LinearGradient(0.0f, 0.0f, -this.segmentWidth, 0.0f, new int[]{color, color}, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP));
        int color2 = this.fadeColor;
        this.rightFadePaint.setShader(new LinearGradient(6 * this.segmentWidth, 0.0f, 7 * this.segmentWidth, 0.0f, new int[]{color2, color2}, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(c, parent, state);
        // save and restoreToCount keep the translation from affecting later drawing on this
        // canvas.
        int saveCount = c.save();
        // Highlight the centre six segments and shade one segment on each side
        c.translate(this.segmentWidth, 0.0f);
        // After the one-segment translate, the highlight covers screen segments 1 to 7; its height
        // comes from the parent, while the side rectangles use the canvas height.
        c.drawRoundRect(0.0f, 0.0f, getCenterWidth(), parent.getHeight(), this.cornerRadius, this.cornerRadius, this.overlayPaint);
        c.drawRect(0.0f, 0.0f, -this.segmentWidth, c.getHeight(), this.leftFadePaint);
        // With 135 px segments, the left shade falls on 0–135 px and the right on 945–1080 px of
        // the screen.
        c.drawRect(6 * this.segmentWidth, 0.0f, 7 * this.segmentWidth, c.getHeight(), this.rightFadePaint);
        c.restoreToCount(saveCount);
    }

    public final int getCenterWidth() {
        return 6 * this.segmentWidth;
    }
}
