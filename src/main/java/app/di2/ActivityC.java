/*
 * Declares an abstract inject method for each of fourteen activities, to be implemented by a
 * concrete subclass, plus five final bridges that override methods of the implemented injector
 * interfaces and forward to them. Calls go one way: an activity is passed to a bridge, the bridge
 * hands it to the abstract method, and the subclass does the injection. The class holds no state,
 * so the calls need no order.
 */
package app.di2;

import app.inject2.DetailActivityInjector;
import app.makeup.di.AiEffectActivityInjector;

import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;
import com.fenvaro.camera.makeup.app.LaunchActivity;
import com.fenvaro.camera.makeup.app.MakeupCam1Activity;
import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;
import com.fenvaro.camera.makeup.cam.editor.MakeupEditorActivity;
import com.fenvaro.camera.makeup.cam.preview.CapturePreviewActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import fenvaro.gallery.ui.base.album.SimpleAlbumActivity;
import fenvaro.gallery.ui.base.clean.CleanMediaActivity;
import fenvaro.gallery.ui.base.detail.GalleryDetailActivity;
import fenvaro.gallery.ui.base.libs.AlbumChildActivity;
import fenvaro.gallery.ui.base.libs.GalleryLibsActivity;
import fenvaro.gallery.ui.base.libs.GalleryLibsDetailActivity;
import fenvaro.gallery.ui.base.picker.GalleryPickerActivity;
import fenvaro.gallery.ui.base.select.SelectDetailActivity;

/**
 * The per-activity component. The injectable activity bases cast it to their injector interface
 * and call inject; each of those calls lands in the matching inject method below. It also gives
 * Hilt the view-model factory of the activity and builds the fragment components.
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    AiEffectActivityInjector,
    LaunchActivityInjector,
    MakeupCam1ActivityInjector,
    MakeupCam1SettingsActivityInjector,
    DetailActivityInjector {

  /**
   * Target of the inject(AiEffectLoadActivity) bridge; each abstract method takes exactly one
   * activity class, so one activity type never shares another's method.
   */
  public abstract void injectAiEffectLoadActivity(AiEffectLoadActivity activity);

  public abstract void injectLaunchActivity(LaunchActivity activity);

  public abstract void injectMakeupCam1Activity(MakeupCam1Activity activity);

  public abstract void injectMakeupCam1SettingsActivity(MakeupCam1SettingsActivity activity);

  /**
   * From here to injectAlbumChildActivity, apart from injectGalleryDetailActivity, no bridge in
   * this class forwards to the method.
   */
  public abstract void injectMakeupEditorActivity(MakeupEditorActivity activity);

  public abstract void injectCapturePreviewActivity(CapturePreviewActivity activity);

  /**
   * Reached from the injectDetailActivity bridge, the only bridge whose name is not inject.
   */
  public abstract void injectGalleryDetailActivity(GalleryDetailActivity activity);

  public abstract void injectGalleryLibsDetailActivity(GalleryLibsDetailActivity activity);

  public abstract void injectGalleryLibsActivity(GalleryLibsActivity activity);

  public abstract void injectGalleryPickerActivity(GalleryPickerActivity activity);

  public abstract void injectCleanMediaActivity(CleanMediaActivity activity);

  public abstract void injectSelectDetailActivity(SelectDetailActivity activity);

  public abstract void injectSimpleAlbumActivity(SimpleAlbumActivity activity);

  public abstract void injectAlbumChildActivity(AlbumChildActivity activity);

  /**
   * Final, so a subclass cannot reroute it and supplies the injection only through the abstract
   * method it calls.
   */
  @Override
  public final void inject(AiEffectLoadActivity activity) {
    injectAiEffectLoadActivity(activity);
  }

  @Override
  public final void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public final void inject(MakeupCam1Activity makeupCam1Activity) {
    injectMakeupCam1Activity(makeupCam1Activity);
  }

  @Override
  public final void inject(MakeupCam1SettingsActivity makeupCam1SettingsActivity) {
    injectMakeupCam1SettingsActivity(makeupCam1SettingsActivity);
  }

  /**
   * Overrides injectDetailActivity of one of the implemented interfaces rather than an inject
   * overload, and forwards the GalleryDetailActivity to injectGalleryDetailActivity.
   */
  @Override
  public final void injectDetailActivity(GalleryDetailActivity activity) {
    injectGalleryDetailActivity(activity);
  }
}
