package app.di3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import app.di2.DefaultCloudConfig;
import app.di2.PromoAdManager;
import app.fragment.events.EventSubscriber;
import app.evvarel.EvvaRelImpl;
import app.navigation.AppNavigator;
import app.ui.ActivityHelper;

import android.content.Context;

import media.CloudConfig;

import opener.MediaOpener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each create method builds a new object on every call; nothing here is cached, so two calls never
 * share an instance.
 */
public final class ServiceFactory {

  public static final ServiceFactory instance = new ServiceFactory();

  public final MediaOpener createEvvaRel() {
    return new EvvaRelImpl();
  }

  public final CloudConfig createCloudConfig() {
    return new DefaultCloudConfig();
  }

  public final EventSubscriber createEventSubscriber(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return new PromoAdManager(context);
  }

  public final ActivityHelper createActivityHelper() {
    return new AppNavigator();
  }

  /**
   * Builds a new scope on every call, so callers that need one shared scope must keep the result.
   */
  public final CoroutineScope createCoroutineScope() {
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob$default(null, 1, null).plus(Dispatchers.getDefault()));
  }
}
