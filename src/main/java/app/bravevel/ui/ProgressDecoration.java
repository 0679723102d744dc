/*
 * Draws a progress overlay on top of a RecyclerView. All drawing is shifted right by one eighth of
 * the screen width. A white rounded track spans six eighths, gradient blocks fill the space beside
 * it, and a white vertical line marks the current progress. setProgress stores the progress and
 * derives the marker position that onDrawOver reads on the next draw.
 */
package app.bravevel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import res.ColorIds;
import res.DimenIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * 进度条
 */
public final class ProgressDecoration extends RecyclerView.ItemDecoration {

    /**
     * One eighth of the screen width. It serves as the canvas translation and as the unit of track
     * length, which spans six of these units.
     */
    public final int trackStartX;
    /**
     * Used as the stroke width of both the track and the marker line.
     */
    public final float markerWidth;
    /**
     * Measured in translated coordinates, so 0 is the track's start.
     */
    public float markerX;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint endPaint;
    public final Paint markerPaint;

    public final int startColor;
    public final int endColor;

    public final void setProgress(float progress) {
        this.progress = progress;
        // With a 1080 px screen, trackStartX is 135 and the track is 810 long, so a progress of
        // 0.5 gives a markerX of 405. The value is not clamped; the draw step hides the marker
        // instead.
        this.markerX = progress * trackStartX * 6;
    }

    public float progress;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, parent, state);

        // Saving lets restoreToCount undo the translation, so later decorations and frames are
        // drawn unshifted.
        int save = canvas.save();//保存画布状态
        canvas.translate((float)this.trackStartX, 0.0F);
        // The track is inset top and bottom by half its stroke so the stroke stays within the
        // canvas height. Its corner radius is 20 px.
        canvas.drawRoundRect(0.0F, this.trackPaint.getStrokeWidth() / (float)2, (float)this.trackStartX * 6.0F,
                (float)canvas.getHeight() - this.trackPaint.getStrokeWidth() / (float)2, 20.0F, 20.0F, this.trackPaint);
        canvas.drawRect(-this.markerWidth, 0.0F, -this.trackStartX, canvas.getHeight(), this.progressPaint);
        // The right block starts past the track's end plus markerWidth and ends at 7 units. After
        // the one-unit translation, that end is the screen's right edge.
        canvas.drawRect((float)this.trackStartX * 6.0F + this.markerWidth, 0.0F, (float)this.trackStartX * 7.0F, (float)canvas.getHeight(), this.endPaint);
        // The marker is drawn only when progress is strictly between 0 and 1, so it never sits on
        // the track's ends or beyond them.
        if (this.progress > 0.0F && this.progress < 1.0F) {
            canvas.drawLine(this.markerX, 0.0F, this.markerX, (float)canvas.getHeight(), this.markerPaint);
        }
        //恢复画布到保存时状态
        canvas.restoreToCount(save);
    }

    public ProgressDecoration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Integer division, so the offset is truncated to whole pixels.
        trackStartX = context.getResources().getDisplayMetrics().widthPixels / 8;
        markerWidth = context.getResources().getDimension(DimenIds.progressStrokeWidth);

        // 白色描边轨道
        Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(markerWidth);
        trackPaint.setColor(-1);
        this.trackPaint = trackPaint;

        // 左侧渐变区域
        Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = progressPaint;

        // 右侧渐变区域
        Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        endPaint.setStyle(Paint.Style.FILL);
        this.endPaint = endPaint;

        // 白色进度指示线
        Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(-1);
        markerPaint.setStrokeWidth(markerWidth);
        this.markerPaint = markerPaint;

        startColor = ContextCompat.getColor(context, ColorIds.gradientStart);
        endColor = ContextCompat.getColor(context, ColorIds.gradientEnd);

        int[] startColors = {startColor, endColor};
        float[] startPositions = {0.0F, 1.0F};
        Shader.TileMode startTileMode = Shader.TileMode.CLAMP;
        // 左侧渐变
        this.progressPaint.setShader(new LinearGradient(0.0F, 0.0F, -(float)this.trackStartX, 0.0F, startColors, startPositions, startTileMode));

        // 右侧渐变
        int[] endColors = {startColor, endColor};
        // The right gradient runs from the track's end at 6 units to the screen's right edge at 7
        // units. It also starts with startColor at the track.
        this.endPaint.setShader(new LinearGradient((float)this.trackStartX * 6.0F, 0.0F, (float)this.trackStartX * 7.0F, 0.0F, endColors, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP));
    }

    /**
     * The track length in the same translated coordinates as markerX. Dividing markerX by it
     * recovers the progress.
     */
    public final int getTrackEnd() {
        return this.trackStartX * 6;
    }

    public final float getMarkerX() {
        return this.markerX;
    }

}
