package app.beautyui;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

public abstract class BeautyPanelFragment_MembersInjector {
  /**
   * Perform field injection on a {@link BeautyPanelFragment}: the app-wide event subscriber.
   */
  public static void injectEventSubscriber(BeautyPanelFragment instance, EventSubscriber eventSubscriber) {
    instance.eventSubscriber = eventSubscriber;
  }

  /**
   * Perform field injection on a {@link BeautyPanelFragment}: the app-wide activity helper used for logging.
   */
  public static void injectLogger(BeautyPanelFragment instance, ActivityHelper logger) {
    instance.logger = logger;
  }
}
