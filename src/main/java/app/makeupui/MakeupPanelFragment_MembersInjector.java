package app.makeupui;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

public abstract class MakeupPanelFragment_MembersInjector {
  /**
   * Perform field injection on a {@link MakeupPanelFragment}: the app-wide event subscriber.
   */
  public static void injectEventSubscriber(MakeupPanelFragment instance, EventSubscriber eventSubscriber) {
    instance.eventSubscriber = eventSubscriber;
  }

  /**
   * Perform field injection on a {@link MakeupPanelFragment}: the app-wide activity helper used for logging.
   */
  public static void injectLogger(MakeupPanelFragment instance, ActivityHelper logger) {
    instance.logger = logger;
  }
}
