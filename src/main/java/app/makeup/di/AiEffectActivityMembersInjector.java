/*
 * Static helper that stores the given ActivityHelper in an AiEffectLoadActivity's uiCallback
 * field; a later call replaces the earlier value.
 */
package app.makeup.di;

import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;

import app.ui.ActivityHelper;

public abstract class AiEffectActivityMembersInjector {

  /**
   * Perform field injection on a {@link AiEffectLoadActivity}.
   */
  public static void injectDelegate(com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity instance,
      ActivityHelper delegate) {
    instance.uiCallback = delegate;
  }
}
