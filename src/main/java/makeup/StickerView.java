/*
 * Contract for a sticker surface: bindLifecycle supplies the callback that provides the sticker id
 * and GL surface and receives the bitmaps produced.
 */
package makeup;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

public interface StickerView {
    interface StickerCallback {

        void onStickerImage(Bitmap bitmap);
        String getStickerId();
        GLSurfaceView getGlSurfaceView();
    }


      void clear();
      void setVisible(boolean visible);

    void bindLifecycle(androidx.lifecycle.Lifecycle lifecycle, StickerCallback callback);
}
