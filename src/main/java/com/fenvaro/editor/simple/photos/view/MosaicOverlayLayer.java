/*
 * Draws overlay-style mosaic strokes, each with the paint it carries, and erase strokes with the
 * base class's erase paint; the class keeps no paint of its own. drawPaths clears the layer bitmap
 * and replays the saved strokes, and drawPen draws the one in progress.
 */
package com.fenvaro.editor.simple.photos.view;

import imaging.BrushStroke;
import imaging.MosaicType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class MosaicOverlayLayer extends BaseLayerView {

    public MosaicOverlayLayer(@NonNull Context context) {
        this(context, null);
    }

    public MosaicOverlayLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicOverlayLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawPaths(@NonNull Canvas canvas, @NonNull List<BrushStroke> paths) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        for (BrushStroke path : paths) {
            MosaicType type = path.getType();
            // Untyped strokes are skipped, and any type besides MOSAIC_OVERLAY and MOSAIC_ERASE
            // draws nothing.
            if (type == null) continue;
            switch (type) {
                case MOSAIC_OVERLAY: {
                    canvas.save();
                    // The stroke's own paint is given its stored width each time, just before
                    // drawing.
                    path.getPaint().setStrokeWidth(path.getWidth());
                    path.drawStroke(canvas, path.getPaint());
                    canvas.restore();
                    break;
                }
                case MOSAIC_ERASE: {
                    canvas.save();
                    path.drawStroke(canvas, getMErasePaint());
                    canvas.restore();
                    break;
                }
            }
        }
    }

    @Override
    public void drawPen(@NonNull Canvas canvas, @NonNull IMGView.DoodlePath pen) {
        // Any type other than MOSAIC_OVERLAY, including null, goes to the erase branch; both
        // branches multiply the width by the view scale.
        if (pen.getType() == MosaicType.MOSAIC_OVERLAY) {
            pen.getPaint().setStrokeWidth(pen.getWidth() * getMScale());
            canvas.drawPath(pen.getPath(), pen.getPaint());
        } else {
            getMErasePaint().setStrokeWidth(pen.getWidth() * getMScale());
            canvas.drawPath(pen.getPath(), getMErasePaint());
        }
    }
}
