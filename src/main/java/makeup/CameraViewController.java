/*
 * Adapts CameraView onto a CameraPresenter that is built lazily. bindLifecycle registers this
 * object as a lifecycle observer and stores the host callback. The first onStart then reads
 * preview size, context and GL surface from that callback to build the presenter. Every CameraView
 * call after that goes to a presenter method, and presenterCallback relays presenter events back
 * to the host callback. Until onStart has built the presenter, cameraPresenter is null and every
 * method that forwards to it throws NullPointerException.
 */
package makeup;

import kotlin.Pair;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.beauty.BeautyConfig;
import app.beauty.CameraPresenter;
import app.beauty.CameraPresenter.CameraEvents;

import app.camera.Camera;

public final class CameraViewController implements CameraView, androidx.lifecycle.DefaultLifecycleObserver {

    /**
     * Null until the first onStart; later starts reuse the same instance, and nothing in this
     * class sets it back to null.
     */
    public CameraPresenter cameraPresenter;
    public CameraView.CameraCallback cameraCallback;
    public final BeautyConfig sdkConfigurator;



    public CameraViewController(BeautyConfig sdkConfigurator) {

        Intrinsics.checkNotNullParameter(sdkConfigurator, "sdkConfigurator");
        this.sdkConfigurator = sdkConfigurator;

    }

    @Override
    public void takePhoto() {
        cameraPresenter.requestCapture();
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        cameraPresenter.setCameraFlip(enabled);

    }

    @Override
    public void setPreviewSize(int width, int height) {
            cameraPresenter.setPreviewSize(width, height);

    }

    @Override
    public boolean isCameraReady() {
        return cameraPresenter.isFrontCamera();
    }

    @Override
    public float getZoomLevel() {
        return cameraPresenter.getMinZoom();
    }

    @Override
    public boolean isRecording() {
        return cameraPresenter.isStartPending();
    }

    @Override
    public float getExposureLevel() {
        return cameraPresenter.getMaxZoom();
    }

    @Override
    public void startPreview() {
        cameraPresenter.stopRecording();

    }

    @Override
    public void stopPreview() {
        cameraPresenter.switchCamera();
    }

    @Override
    public void bindLifecycle(androidx.lifecycle.Lifecycle lifecycle,CameraCallback callback) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(callback, "callback");

        lifecycle.addObserver(this);
        this.cameraCallback = callback;
    }

    @Override
    public void setZoom(float zoom) {
            cameraPresenter.setZoom(zoom);
    }

    /**
     * Reads only the configurator and never the presenter, so it works before onStart; a level of
     * 0 or 1 gives true, and 2 or more gives false.
     */
    @Override
    public boolean hasMultipleCameras() {
        return sdkConfigurator.getLevel() < 2;
    }

    @Override
    public void setMirrored(boolean mirrored) {
            cameraPresenter.setInteractive(mirrored);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The null check builds the presenter once, so a stop/start cycle keeps the same presenter
        // and the preview size it was built with.
        if (cameraPresenter == null) {
            Pair previewSize = cameraCallback.getPreviewSize();
            Context context = cameraCallback.getAndroidContext();

            // The Pair's second value goes into the first int slot and its first value into the
            // second, so Pair(1080, 1920) passes 1920 then 1080. presenterCallback is already set
            // here because field initializers run before the constructor body.
            CameraPresenter presenter= new CameraPresenter(context, owner, ((Number) previewSize.getSecond()).intValue(), ((Number) previewSize.getFirst()).intValue(), sdkConfigurator, cameraCallback.getGlSurfaceView(), presenterCallback);
            cameraPresenter = presenter;
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

    }

    @Override
    public void release() {

        cameraPresenter.startRecording();
    }

    @Override
    public void focusAt(float x, float y, int mode) {
        cameraPresenter.focusAt(x, y, mode);
    }

    @Override
    public void setExposure(float exposure) {
        cameraPresenter.setSkinSmoothing(exposure);
    }

    /**
     * Turns each presenter event into one host callback call, reading cameraCallback at event
     * time; events can only come from a presenter built in onStart, and bindLifecycle has set the
     * callback by then.
     */
    public final CameraEvents presenterCallback = new CameraEvents()  {

        @Override
        public void onCameraStarted(Camera camera) {
            Intrinsics.checkNotNullParameter(camera, "camera");
            cameraCallback.onCameraStarted();
        }

        @Override
        public void onVideoSaved(File file) {

            cameraCallback.onPhotoSaved(file);
        }

        @Override
        public void onLightLevel(boolean enabled) {

            cameraCallback.onFlashChanged(enabled);
        }

        @Override
        public void onRecordingTooShort() {
            cameraCallback.onCameraError();
        }

        @Override
        public void onRecordingProgress(long seconds) {
            cameraCallback.onRecordingProgress(seconds);
        }

        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            // Throws before forwarding if the presenter delivers a null bitmap.
            Intrinsics.checkNotNullParameter(bitmap, "image");
            cameraCallback.onFrameCaptured(bitmap);
        }

        // Falls back to the interface's default behaviour
        @Override
        public void onCameraEvent() {
            CameraEvents.CameraEventsDefaults.handleCameraEvent(this);
        }
    };
}
