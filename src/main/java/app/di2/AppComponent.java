package app.di2;

import com.fenvaro.camera.makeup.app.MakeupCam1Application;
import com.fenvaro.camera.makeup.commonui.startup.InAppBillingAndAdsInitializer;
import com.fenvaro.camera.makeup.data.MyWorkManagerInitializer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app (singleton) component: what BaseInjectedApplication's component manager hands out. It
 * injects the application and the two startup initializers, and builds the activity-retained
 * components that Hilt's activity managers ask the application for.
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent,
    MakeupCam1ApplicationInjector,
    InAppBillingAndAdsInitializer.InitializerEntryPoint,
    MyWorkManagerInitializer.InitializerEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  public abstract void injectMakeupCam1Application(MakeupCam1Application application);

  public abstract void injectMyWorkManagerInitializer(MyWorkManagerInitializer initializer);

  /**
   * BaseInjectedApplication.inject casts the component to MakeupCam1ApplicationInjector and calls
   * this.
   */
  @Override
  public final void inject(MakeupCam1Application application) {
    injectMakeupCam1Application(application);
  }
}
