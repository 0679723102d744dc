/*
 * Stateless singleton that builds the app's concrete service implementations. Each create method
 * returns a new object on every call, and the locator classes wrap these calls.
 */
package app.di3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import app.di2.MakeupDatabaseConfig;
import app.di2.PromoAdManager;
import app.fragment.events.EventSubscriber;
import app.evvarel.MediaEditorLauncher;
import app.navigation.AppNavigator;
import app.ui.ActivityHelper;

import android.content.Context;

import media.CloudConfig;

import app.launcher.MediaLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory {

  public static final ServiceFactory instance = new ServiceFactory();

  public final MediaLauncher createEvvaRel() {
    return new MediaEditorLauncher();
  }

  public final CloudConfig createCloudConfig() {
    return new MakeupDatabaseConfig();
  }

  public final EventSubscriber createEventSubscriber(Context context) {
    // The context is required and is passed on to the PromoAdManager that backs the subscriber.
    Intrinsics.checkNotNullParameter(context, "context");
    return new PromoAdManager(context);
  }

  public final ActivityHelper createActivityHelper() {
    return new AppNavigator();
  }

  public final CoroutineScope createCoroutineScope() {
    // SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope, and
    // work runs on the Default dispatcher.
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  }
}
