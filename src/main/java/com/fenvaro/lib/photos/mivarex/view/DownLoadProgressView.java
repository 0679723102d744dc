package com.fenvaro.lib.photos.mivarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download button while a sticker group downloads: its text (such as "42%") over a bar that
 * fills from the left with the progress, 0 to 100.
 */
public class DownLoadProgressView extends AppCompatTextView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public DownLoadProgressView(Context context) {
        this(context, null);
    }

    public DownLoadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0x66FF4081);
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), barPaint);
        super.onDraw(canvas);
    }
}
