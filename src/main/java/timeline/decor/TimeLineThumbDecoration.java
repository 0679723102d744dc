/*
 * Draws a thumb over a timeline RecyclerView. The thumb is a rounded outline thumbHalfWidth*2
 * wide, with dimming masks on either side and a vertical progress line inside it. The paints are
 * built once in the constructor. setProgress only stores a fraction, which onDrawOver reads on the
 * next draw pass.
 */
package timeline.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.media.matrix.ui.seekbar.timeline.TimeLineThumbView;

import kotlin.jvm.internal.Intrinsics;

import timeline.res.TimeLineColors;
import timeline.res.TimeLineDimens;

import androidx.core.content.ContextCompat;

public final class TimeLineThumbDecoration extends RecyclerView.ItemDecoration {
    public final Paint fillPaint;
    public final Paint linePaint;
    /**
     * Fraction of the thumb width where the line is drawn; the line appears only for values
     * strictly between 0 and 1.
     */
    public float progress;
    public final Paint strokePaint;
    public final int thumbHalfWidth;

    public TimeLineThumbDecoration(Context context, int thumbHalfWidth) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.thumbHalfWidth = thumbHalfWidth;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; color -1 is opaque white (0xFFFFFFFF).
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimension(TimeLineDimens.thumbViewWidth));
        paint.setColor(-1);
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(ContextCompat.getColor(context, TimeLineColors.colorTimeLineMask));
        this.fillPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(-1);
        paint3.setStrokeWidth(context.getResources().getDimension(TimeLineDimens.thumbViewWidth));
        this.linePaint = paint3;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, parent, state);
        // The parent must be a TimeLineThumbView; attaching this decoration to any other
        // RecyclerView throws ClassCastException here.
        TimeLineThumbView timeLineThumbView = (TimeLineThumbView) parent;
        int saveCount = canvas.save();
        // Moves the origin to the thumb's left edge: thumbHalfWidth in LTR, or right minus three
        // half-widths in RTL. For example, with a half-width of 20 and right at 400, the origin is
        // 20 in LTR and 340 in RTL.
        canvas.translate(timeLineThumbView.isRtl() ? (timeLineThumbView.getRight() - this.thumbHalfWidth) - (this.thumbHalfWidth * 2) : this.thumbHalfWidth, 0.0f);
        float thumbWidth = this.thumbHalfWidth * 2.0f;
        // Insetting by half the stroke width keeps the outline's top and bottom strokes inside the
        // canvas.
        float strokeWidth = this.strokePaint.getStrokeWidth() / 2.0f;
        canvas.drawRoundRect(0.0f, strokeWidth, thumbWidth, canvas.getHeight() - (this.strokePaint.getStrokeWidth() / 2.0f), this.strokePaint.getStrokeWidth(), this.strokePaint.getStrokeWidth(), this.strokePaint);
        // The masks stop half a stroke short of the outline on each side. With a half-width of 20,
        // the left mask covers -20 up to -stroke/2, and the right mask covers 40 plus stroke/2 up
        // to 60, in translated coordinates.
        canvas.drawRect(-this.thumbHalfWidth, 0.0f, -(this.strokePaint.getStrokeWidth() / 2.0f), canvas.getHeight(), this.fillPaint);
        canvas.drawRect(thumbWidth + (this.strokePaint.getStrokeWidth() / 2.0f), 0.0f, this.thumbHalfWidth * 3.0f, canvas.getHeight(), this.fillPaint);
        float progress = this.progress;
        // Excluding exactly 0 and 1 keeps the line off the outline's left and right edges.
        if (progress > 0.0f && progress < 1.0f) {
            float x = progress * thumbWidth;
            canvas.drawLine(x, 0.0f, x, canvas.getHeight(), this.linePaint);
        }
        canvas.restoreToCount(saveCount);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }
}
