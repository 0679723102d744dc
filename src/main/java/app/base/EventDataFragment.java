package app.base;

import androidx.fragment.app.Fragment;

import app.fragment.events.EventSubscriber;

import media.CloudConfig;

/**
 * Base of the list fragments that read remote data and gate paid items through the event
 * subscriber (billing and ads). Both fields are set by {@link EventDataFragment_MembersInjector}.
 */
public abstract class EventDataFragment extends Fragment {
  public EventSubscriber eventSubscriber;

  public CloudConfig dataConfig;
}
