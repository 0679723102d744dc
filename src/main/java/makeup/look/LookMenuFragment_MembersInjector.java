package makeup.look;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

public abstract class LookMenuFragment_MembersInjector {
  /**
   * Perform field injection on a {@link LookMenuFragment}: the app-wide event subscriber.
   */
  public static void injectEventSubscriber(LookMenuFragment instance, EventSubscriber eventSubscriber) {
    instance.eventSubscriber = eventSubscriber;
  }

  /**
   * Perform field injection on a {@link LookMenuFragment}: the app-wide activity helper used for logging.
   */
  public static void injectLogger(LookMenuFragment instance, ActivityHelper logger) {
    instance.logger = logger;
  }
}
