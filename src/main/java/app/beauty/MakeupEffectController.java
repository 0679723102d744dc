/*
 * Owns a makeup renderer that can only be built once a GL context is current, and keeps the
 * enabled flag and makeup file path in fields until then. The constructor hands onContextCreated
 * to the render kit, and until that runs, renderer is null and the public methods only update
 * fields.
 */
package app.beauty;

import makeup.MakeupRenderer;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import kotlin.jvm.internal.Intrinsics;

import sa.c_2;

public final class MakeupEffectController {

  public final app.camera.CameraPreview.FrameListener callback;
  /**
   * Null until onContextCreated has run, so every use checks for null first.
   */
  public MakeupRenderer renderer;
  public boolean enabled;
  public String filePath;

  public MakeupEffectController(FaceBeautyController makeupSdkController) {
    Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
    this.callback = makeupSdkController;
    getRenderKit().f(() -> onContextCreated(MakeupEffectController.this));
  }

  // Runs on the render thread, where the current EGL context is available.
  public static final void onContextCreated(MakeupEffectController controller) {
    EGLContext glContext = EGL14.eglGetCurrentContext();
    Intrinsics.checkNotNullExpressionValue(glContext, "eglGetCurrentContext(...)");
    // The renderer gets the context that is current on this thread, plus the listener passed to
    // the constructor.
    controller.renderer = new MakeupRenderer(glContext, controller.callback);
    // Replays an enable() call that arrived before the renderer existed.
    if (controller.enabled) {
      MakeupRenderer current = controller.renderer;
      if (current != null) {
        current.enable();
      }
    }
  }

  public final void setFilePath(String filePath) {
    Intrinsics.checkNotNullParameter(filePath, "filePath");
    MakeupRenderer current = this.renderer;
    if (current != null) {
      // Clears the old makeup on the renderer before the new path is applied.
      current.setMakeupPath(null);
    }
    this.filePath = filePath;
    MakeupRenderer updated = this.renderer;
    if (updated != null) {
      updated.setMakeupPath(filePath);
    }
  }

  public final c_2 getRenderKit() {
    return c_2.h.a();
  }

  public final void enable() {
    this.enabled = true;
    MakeupRenderer current = this.renderer;
    if (current != null) {
      current.enable();
    }
  }

  /**
   * Clears what the renderer shows but keeps filePath, so resume() can reapply the same makeup
   * later. It does nothing if no path is set.
   */
  public final void refresh() {
    if (this.filePath != null) {
      MakeupRenderer current = this.renderer;
      if (current != null) {
        current.clear();
      }
    }
  }

  public final void resume() {
    String path = this.filePath;
    if (path != null) {
      MakeupRenderer current = this.renderer;
      if (current != null) {
        current.setMakeupPath(path);
      }
    }
  }

  public final void clearFilePath() {
    if (this.filePath != null) {
      this.filePath = null;
      MakeupRenderer current = this.renderer;
      if (current != null) {
        current.clear();
      }
    }
  }
}
