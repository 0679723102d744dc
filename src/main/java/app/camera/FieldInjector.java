/*
 * Each static method writes its second argument straight into one field of the given
 * MusicPickerFragment, with no null check, so the fragment keeps whatever was passed, null
 * included. The method names do not follow the field types: setSceneListener fills previewLayout,
 * setCameraListener fills activityHelper, and the other three set cameraView,
 * stickerLifecycleObserver and musicFilterLifecycleObserver.
 */
package app.camera;

import app.ui.ActivityHelper;

import makeup.CameraView;
import makeup.MusicFilterLifecycleObserver;
import makeup.StickerLifecycleObserver;

/**
 * Assigns the injected dependencies of {@link MusicPickerFragment}.
 */
public abstract class FieldInjector {

    public static void setPrimaryListener(MusicPickerFragment instance, CameraView listener) {
        instance.cameraView = listener;
    }

    public static void setSecondaryListener(MusicPickerFragment instance, StickerLifecycleObserver listener) {
        instance.stickerLifecycleObserver = listener;
    }

    public static void setTertiaryListener(MusicPickerFragment instance, MusicFilterLifecycleObserver listener) {
        instance.musicFilterLifecycleObserver = listener;
    }

    public static void setSceneListener(MusicPickerFragment instance, PreviewLayout listener) {
        instance.previewLayout = listener;
    }

    public static void setCameraListener(MusicPickerFragment instance, ActivityHelper listener) {
        instance.activityHelper = listener;
    }
}
