/*
 * Contract for a layer surface: layout, drawing, bitmap export and touch; Defaults supplies a
 * refresh that does nothing.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

public interface LayerView {
    void onLayout(int width, int height);

    void refresh();

    void draw(Canvas canvas);

    Bitmap toBitmap(int size);

    boolean onTouchEvent(MotionEvent event);

    abstract class Defaults {
        public static void refreshDefault(LayerView layerView) {
        }
    }
}
