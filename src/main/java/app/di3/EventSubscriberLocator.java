/*
 * Static provider that passes the given context to ServiceFactory and returns the resulting
 * EventSubscriber; a null result throws.
 */
package app.di3;

import android.content.Context;

import app.fragment.events.EventSubscriber;

public abstract class EventSubscriberLocator implements dagger.internal.Factory {
  public static EventSubscriber getEventSubscriber(Context context) {
    return (EventSubscriber) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createEventSubscriber(context));
  }
}
