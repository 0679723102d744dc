/*
 * Supplies beauty-effect settings (level, bundle paths, default intensity) and applies them to a
 * render kit and face-beauty object.
 */
package app.beauty;

import Aa.b_2;

import sa.c_2;

public interface BeautyConfig {
  int getLevel();

  String getBundlePath();

  String getBeautyBundle();

  String getFaceShapePath();

  float getDefaultIntensity();

  String getStickerPath();

  void applyTo(c_2 fuRenderKit, b_2 faceBeauty);
}
