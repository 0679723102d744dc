package app.di2;

/**
 * Key under which the activity component's view-model key set names {@code app.di2.StickerViewModel}. It must equal
 * {@link StickerViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class StickerViewModelProvideKey {
  public static final String KEY = "app.di2.StickerViewModel";

  private StickerViewModelProvideKey() {
  }
}
