package app.makeup.di;

import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;

/**
 * Injects the members of an {@link AiEffectLoadActivity}.
 */

public interface AiEffectActivityInjector {
  /**
   * InjectableActivity casts its component object to this type and calls it at most once per
   * instance.
   */
  void inject(AiEffectLoadActivity activity);
}
