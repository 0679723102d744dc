package makeup.look;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

import makeup.BeautyConfigLoader;

public abstract class LookListFragment_MembersInjector {
  /**
   * Perform field injection on a {@link LookListFragment}: the app-wide event subscriber.
   */
  public static void injectEventSubscriber(LookListFragment instance,
      EventSubscriber eventSubscriber) {
    instance.eventSubscriber = eventSubscriber;
  }

  /**
   * Perform field injection on a {@link LookListFragment}: the activity helper used for logging.
   */
  public static void injectLogger(LookListFragment instance, ActivityHelper logger) {
    instance.logger = logger;
  }

  /**
   * Perform field injection on a {@link LookListFragment}: the loader of the beauty config.
   */
  public static void injectBeautyConfigLoader(LookListFragment instance,
      BeautyConfigLoader beautyConfigLoader) {
    instance.beautyConfigLoader = beautyConfigLoader;
  }
}
