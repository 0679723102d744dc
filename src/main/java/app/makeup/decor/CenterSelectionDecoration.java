/*
 * Draws one white outlined rounded rectangle on top of a RecyclerView's items, centred across its
 * width and running its full height, as a fixed frame. Stroke width, frame width and corner radius
 * are converted from dp once in the constructor and reused on every draw.
 */
package app.makeup.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.editor.convert.DimenUtils;

public final class CenterSelectionDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final float indicatorWidth;
    public final float cornerRadius;

    public CenterSelectionDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dpToPx(2f));

        indicatorWidth = DimenUtils.dpToPx(50f);
        cornerRadius = DimenUtils.dpToPx(6f);
    }

    // Draws a rounded frame centred horizontally over the list.
    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int width = parent.getWidth();
        int height = parent.getHeight();
        float left = (width / 2f) - (indicatorWidth / 2f);
        // The stroke is centred on the path, so insetting top and bottom by half its width keeps
        // the outline inside the view; with a 4 px stroke the frame runs from y=2 to height-2.
        float top = paint.getStrokeWidth() / 2f;
        float right = (width / 2f) + (indicatorWidth / 2f);
        float bottom = height - (paint.getStrokeWidth() / 2f);

        c.drawRoundRect(left, top,
                right, bottom,
                cornerRadius, cornerRadius, paint);
    }
}
