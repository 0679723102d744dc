package app.di2;

/**
 * Key under which the view-model component's map holds the provider of {@code app.di2.StickerViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class StickerViewModelBindsKey {
  public static final String KEY = "app.di2.StickerViewModel";

  private StickerViewModelBindsKey() {
  }
}
