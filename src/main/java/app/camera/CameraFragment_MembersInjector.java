package app.camera;

import app.ui.ActivityHelper;

import com.fenvaro.camera.makeup.cam.CameraFragment;

import makeup.MakeupEffectLoader;
import makeup.MusicFilterLifecycleObserver;
import makeup.StickerFactoryDependencies;

/**
 * Field injection for the camera screen. The helper and the music observer go into the fields that
 * {@link CameraFragment2} declares (protected, hence reachable from this package); the rest go into
 * CameraFragment's own fields.
 */
public abstract class CameraFragment_MembersInjector {
  public static void injectLogger(CameraFragment instance, ActivityHelper logger) {
    instance.uiCallback = logger;
  }

  public static void injectStickerFactoryDependencies(CameraFragment instance,
      StickerFactoryDependencies stickerFactoryDependencies) {
    instance.stickerFactoryDependencies = stickerFactoryDependencies;
  }

  public static void injectMusicFilterLifecycleObserver(CameraFragment instance,
      MusicFilterLifecycleObserver musicFilterLifecycleObserver) {
    instance.musicsController = musicFilterLifecycleObserver;
  }

  public static void injectMakeupEffectLoader(CameraFragment instance,
      MakeupEffectLoader makeupEffectLoader) {
    instance.makeupEffectLoader = makeupEffectLoader;
  }

  public static void injectCameraHost(CameraFragment instance, CameraHost cameraHost) {
    instance.cameraHost = cameraHost;
  }
}
