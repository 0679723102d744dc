/*
 * Draws freehand doodle strokes as a layer over the edited image, using one shared round-capped
 * paint. drawPaths replays a whole list of finished strokes, applying each stroke's own width and
 * opacity. drawPen draws the stroke still in progress and scales its width by the layer's current
 * scale.
 */
package com.fenvaro.editor.simple.photos.view;

import imaging.BrushStroke;
import imaging.EditableImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class DoodleLayer extends BaseLayerView {
    /**
     * Shared by every stroke: red by default, 16 px wide, with rounded corners, caps and joins.
     * Width and alpha are overwritten before each draw, so neither carries over from one stroke to
     * the next.
     */
    public final Paint paint;

    public DoodleLayer(@NonNull Context context) {
        this(context, null);
    }

    public DoodleLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoodleLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16f);
        paint.setColor(Color.RED);
        paint.setPathEffect(new CornerPathEffect(16f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint = paint;

        setMIgnoreClip(true);
    }

    @Override
    public void drawPaths(@NonNull Canvas canvas, @NonNull List<BrushStroke> paths) {
        // Clears the layer's bitmap, when there is one, so replaying the full list does not stack
        // onto pixels from the previous pass.
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        for (BrushStroke path : paths) {
            paint.setStrokeWidth(path.getWidth());
            // Alpha is stored as a fraction; for example 0.5 becomes (int) 127.5 = 127 out of 255.
            paint.setAlpha((int) (path.getAlpha() * 255));
            path.drawDoodle(canvas, paint);
        }
    }

    @Override
    public void drawPen(@NonNull Canvas canvas, @NonNull IMGView.DoodlePath pen) {
        EditableImage image = getMImage();
        if (image != null && image.getBitmap() != null) {
            // Unlike drawPaths, the live pen's width is multiplied by the view scale: width 10 at
            // scale 2 draws 20 wide. Nothing is drawn until an image with a bitmap is loaded.
            paint.setStrokeWidth(pen.getWidth() * getMScale());
            paint.setAlpha((int) (pen.getAlpha() * 255));
            pen.drawDoodle(canvas, paint);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("IMGDoodleLayer", "onLayout: {" + left + ", " + top + ", " + right + ", " + bottom + '}');
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("IMGDoodleLayer", "onMeasure: {" + getMeasuredWidth() + ", " + getMeasuredHeight() + '}');
    }
}
