package app.makeup.di;

/**
 * Injects the members of an AiEffectFragment.
 */

public interface AiEffectFragmentInjector {
  /**
   * InjectableFragment casts its component object to this type and calls it once.
   */
  void inject(com.fenvaro.camera.makeup.aieffect.AiEffectFragment fragment);
}
