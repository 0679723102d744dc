package app.base;

import app.fragment.events.EventSubscriber;

import media.CloudConfig;

public abstract class EventDataFragment_MembersInjector {
  /**
   * Perform field injection on an {@link EventDataFragment}: the app-wide event subscriber.
   */
  public static void injectEventSubscriber(EventDataFragment instance,
      EventSubscriber eventSubscriber) {
    instance.eventSubscriber = eventSubscriber;
  }

  /**
   * Perform field injection on an {@link EventDataFragment}: the app-wide data config.
   */
  public static void injectDataConfig(EventDataFragment instance, CloudConfig dataConfig) {
    instance.dataConfig = dataConfig;
  }
}
