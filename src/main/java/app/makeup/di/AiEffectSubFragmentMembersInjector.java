/*
 * Static helper that stores the given ActivityHelper in a SaveFinishFragment's uiCallback field,
 * replacing any value set before.
 */
package app.makeup.di;

import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;

import app.ui.ActivityHelper;

public abstract class AiEffectSubFragmentMembersInjector {

  /**
   * Perform field injection on a {@link SaveFinishFragment}.
   */
  public static void injectDelegate(com.fenvaro.camera.makeup.aieffect.SaveFinishFragment instance,
      ActivityHelper delegate) {
    instance.uiCallback = delegate;
  }
}
