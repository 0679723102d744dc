package app.di2;

/**
 * Marks {@code app.di2.StickerViewModel} as a Hilt view model in the activity component's key set.
 */
public final class StickerViewModelKeyModule {
  private StickerViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
