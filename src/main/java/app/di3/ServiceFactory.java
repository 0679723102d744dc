package app.di3;

import Lj.O_2;
import Lj.P_2;
import Lj.W0_2;
import Lj.f0_2;

import app.di2.DefaultCloudConfig;
import app.di2.PromoAdManager;
import app.fragment.events.EventSubscriber;
import app.evvarel.EvvaRelImpl;
import app.navigation.AppNavigator;
import app.ui.ActivityHelper;

import android.content.Context;

import media.CloudConfig;

import opener.MediaOpener;

import pi.t_2;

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
    t_2.g(context, "context");
    return new PromoAdManager(context);
  }

  public final ActivityHelper createActivityHelper() {
    return new AppNavigator();
  }

  /**
   * Builds a new scope on every call, so callers that need one shared scope must keep the result.
   */
  public final O_2 createCoroutineScope() {
    return P_2.a(W0_2.b(null, 1, null).A(f0_2.a()));
  }
}
