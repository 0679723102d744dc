package app.makeup.di;

import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;

/**
 * Injects the members of a {@link SaveFinishFragment}.
 */

public interface AiEffectSubFragmentInjector {
  /**
   * InjectableSubFragment casts its component object to this type and calls it once.
   */
  void inject(SaveFinishFragment fragment);
}
