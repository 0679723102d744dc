/*
 * Implements the beauty settings by reading each value from the FuSdkInitializer singleton, except
 * the fixed default intensity, and passes applyTo straight on to it.
 */
package app.beauty;

import Aa.b_2;

import kotlin.jvm.internal.Intrinsics;

import sa.c_2;

public final class DefaultBeautyConfig implements BeautyConfig {

  @Override
    public int getLevel() {
        return FuSdkInitializer.instance.getPerformanceLevel();
    }

  @Override
  public String getBundlePath() {
    return FuSdkInitializer.instance.getOutlineBundlePath();
  }

  @Override
  public String getBeautyBundle() {
    return FuSdkInitializer.instance.getSegmentBundlePath();
  }

  @Override
  public String getFaceShapePath() {
    // Returns the initializer's beauty bundle path, while getBeautyBundle above returns its
    // segment bundle path.
    return FuSdkInitializer.instance.getBeautyBundlePath();
  }

  @Override
  public float getDefaultIntensity() {
    return 0.95f;
  }

  @Override
  public String getStickerPath() {
    return FuSdkInitializer.instance.getResourceDir();
  }

  @Override
  public void applyTo(c_2 fuRenderKit, b_2 faceBeauty) {
    // Both arguments are checked first, so a null one throws before anything reaches the
    // initializer.
    Intrinsics.checkNotNullParameter(fuRenderKit, "fuRenderKit");
    Intrinsics.checkNotNullParameter(faceBeauty, "faceBeauty");
    FuSdkInitializer.instance.configureBeauty(fuRenderKit, faceBeauty);
  }
}
