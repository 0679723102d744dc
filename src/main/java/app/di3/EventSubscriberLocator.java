package app.di3;

import android.content.Context;

import app.fragment.events.EventSubscriber;

public abstract class EventSubscriberLocator implements Ph.d_2 {
  /**
   * The factory call inside builds a new subscriber on every call.
   */
  public static EventSubscriber getEventSubscriber(Context context) {
    return (EventSubscriber) Ph.c_2.c(ServiceFactory.instance.createEventSubscriber(context));
  }
}
