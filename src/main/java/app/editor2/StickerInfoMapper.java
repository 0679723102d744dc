/*
 * Converts a sticker transform measured in a view into canvas coordinates: the view is fitted
 * centered into the canvas, and translation and size are scaled by that fit and offset by the
 * margin it leaves. The Matrix and rectangles are shared statics overwritten on each call, so
 * calls must not overlap.
 */
package app.editor2;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.fenvaro.editor.simple.data.TransformInfo;
import com.fenvaro.media.matrix.editor_v2.data.PagStickerInfo;

public final class StickerInfoMapper {
   public static final StickerInfoMapper instance = new StickerInfoMapper();
   public static final Matrix matrix = new Matrix();
   public static final RectF viewRect = new RectF();
   public static final RectF targetRect = new RectF();
   public static final RectF mappedRect = new RectF();

   public final PagStickerInfo toStickerInfo(float canvasWidth, float canvasHeight, int stickerWidth, int stickerHeight, TransformInfo transformInfo) {
      targetRect.set(0.0F, 0.0F, canvasWidth, canvasHeight);
      viewRect.set(0.0F, 0.0F, transformInfo.getViewWidth(), transformInfo.getViewHeight());
      // Map the view area centered into the target area
      matrix.setRectToRect(viewRect, targetRect, Matrix.ScaleToFit.CENTER);
      matrix.mapRect(mappedRect, viewRect);
      float left = mappedRect.left;
      float top = mappedRect.top;
      float scaleX = mappedRect.width() / transformInfo.getViewWidth();
      float scaleY = mappedRect.height() / transformInfo.getViewHeight();
      // E.g. a 1000x500 view in a 1000x1000 canvas maps with scale 1 and top 250, so translation
      // (100, 50) becomes (100, 300); orientation passes through unchanged.
      return new PagStickerInfo((int)(transformInfo.getTranslateX() * scaleX + left), (int)(transformInfo.getTranslateY() * scaleY + top), (int)((float)stickerWidth * scaleX * transformInfo.getScaleOrigin()), (int)((float)stickerHeight * scaleY * transformInfo.getScaleOrigin()), transformInfo.getOrientation());
   }
}
