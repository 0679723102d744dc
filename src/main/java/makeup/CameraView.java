/*
 * Camera operations a screen drives, plus the CameraCallback through which an implementation
 * reports start, errors, saved files, captured frames and flash changes, and through which it asks
 * the host for preview size, GL surface and context. bindLifecycle attaches a lifecycle together
 * with that callback.
 */
package makeup;

import kotlin.Pair;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.io.File;

public interface CameraView {

    void takePhoto();

    void setFlashEnabled(boolean enabled);
    void setPreviewSize(int width, int height);

    boolean isCameraReady();

    float getZoomLevel();

    boolean isRecording();
    float getExposureLevel();

    void startPreview();

    void stopPreview();

    void bindLifecycle(androidx.lifecycle.Lifecycle lifecycle, CameraCallback callback);

    void setZoom(float value);

    boolean hasMultipleCameras();

    void setMirrored(boolean enabled);

    void release();

    void focusAt(float x, float y, int mode);

    void setExposure(float value);


   interface CameraCallback  {

       void onCameraStarted();
       void onRecordingProgress(long seconds);
       void onCameraError();
       void onPhotoSaved(File file);
       void onFrameCaptured(Bitmap bitmap);
       void onFlashChanged(boolean enabled);

        Pair getPreviewSize();
        GLSurfaceView getGlSurfaceView();
       Context getAndroidContext();

       /**
        * Static helpers that take the callback explicitly; both bodies are empty, so calling them
        * changes nothing.
        */
       abstract class CameraCallbackDefaults {
           public static void onFlashIdle(CameraCallback callback,boolean enabled) {

           }
           public static void onCameraIdle(CameraCallback callback) {

           }
       }
  }
}
