package app.makeup.di;

import app.fragment.events.EventSubscriber;

public abstract class AiEffectFragmentMembersInjector {

  /**
   * Perform field injection on an AiEffectFragment.
   */
  public static void injectDelegate(com.fenvaro.camera.makeup.aieffect.AiEffectFragment instance,
      EventSubscriber delegate) {
    // The subscriber is stored in the field named inAppBillingAndAdsManager; a later call replaces it.
    instance.inAppBillingAndAdsManager = delegate;
  }
}
