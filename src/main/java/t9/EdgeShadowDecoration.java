/*
 * Draws a fixed overlay on a RecyclerView that splits the screen width into eighths: a rounded
 * translucent band across the middle six and solid shadow strips over the outer two. The shader
 * coordinates are built in the same shifted space that onDrawOver draws in. getHighlightStart exposes the
 * band's width.
 */
package t9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

public final class EdgeShadowDecoration extends RecyclerView.ItemDecoration {
    public final Paint bgPaint;
    public final Paint leftShadowPaint;
    public final Paint rightShadowPaint;
    public final Paint borderPaint;
    public final float cornerRadius;
    public final int edgeWidth;
    public final float strokeWidth;
    public final int shadowColor;

    public EdgeShadowDecoration(Context context) {
        super();

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division: a 1080 px screen gives 135, and a 1085 px screen also gives 135,
        // leaving 5 px past the right strip.
        edgeWidth = screenWidth / 8;
        strokeWidth = context.getResources().getDimension(res.dimen.wave_border_width);

        Paint background = new Paint(1);
        background.setStyle(Paint.Style.FILL);
        background.setColor(Color.parseColor("#40ffffff"));
        bgPaint = background;

        Paint shadowLeft = new Paint(1);
        shadowLeft.setStyle(Paint.Style.FILL);
        leftShadowPaint = shadowLeft;

        Paint shadowRight = new Paint(1);
        shadowRight.setStyle(Paint.Style.FILL);
        rightShadowPaint = shadowRight;

        Paint border = new Paint(1);
        border.setStyle(Paint.Style.FILL);
        border.setColor(-1);
        border.setStrokeWidth(strokeWidth);
        borderPaint = border;

        DimensionUtils dimUtils = DimensionUtils.INSTANCE;
        float radiusPx = dimUtils.dpToPx(4);
        cornerRadius = radiusPx;

        shadowColor = Color.parseColor("#88000000");

        // Both stops share one color at the same position, so each gradient paints a uniform fill,
        // and CLAMP extends it across its rect.
        int[] leftColors = {shadowColor, shadowColor};
        float[] leftPositions = {0.5f, 0.5f};

        LinearGradient leftGradient = new LinearGradient(
                0.0f,
                0.0f,
                -((float) edgeWidth),
                0.0f,
                leftColors,
                leftPositions,
                Shader.TileMode.CLAMP
        );
        leftShadowPaint.setShader(leftGradient);

        int[] rightColors = {shadowColor, shadowColor};
        float[] rightPositions = {0.5f, 0.5f};
        int count = 7;

        LinearGradient rightGradient = new LinearGradient(
                ((float) edgeWidth) * ((float) 6),
                0.0f,
                ((float) edgeWidth) * ((float) count),
                0.0f,
                rightColors,
                rightPositions,
                Shader.TileMode.CLAMP
        );
        rightShadowPaint.setShader(rightGradient);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Restoring to the saved count keeps the translation out of later drawing. Each shape is
        // offset by edgeWidth, so with 135 the band covers 135 to 945 on screen, the left strip 0
        // to 135 and the right strip 945 to 1080. The band uses the parent's height, the strips
        // the canvas height.
        int save = canvas.save();
        canvas.translate(edgeWidth, 0.0f);
        canvas.drawRoundRect(
                0.0f,
                0.0f,
                ((float) edgeWidth) * 6.0f,
                (float) parent.getHeight(),
                cornerRadius,
                cornerRadius,
                bgPaint
        );

        canvas.drawRect(0.0f, 0.0f, -((float) edgeWidth), canvas.getHeight(), leftShadowPaint);
        canvas.drawRect(
                ((float) edgeWidth) * 6.0f,
                0.0f,
                ((float) edgeWidth) * 7.0f,
                canvas.getHeight(),
                rightShadowPaint
        );
        canvas.restoreToCount(save);
    }

    /**
     * Returns six eighths of the width, e.g. 810 for edgeWidth 135. This equals the band's width,
     * while on screen the band starts at edgeWidth.
     */
    public final int getHighlightStart() {
        return edgeWidth * 6;
    }
}
