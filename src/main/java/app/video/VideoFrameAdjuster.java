/*
 * Resets the frame of the component under the playhead to unit scale with a full crop rectangle.
 * It then sets the engine's video size to that component's dimensions, swapping width and height
 * when the combined rotation is a quarter turn or three-quarter turn.
 */
package app.video;

import app.editor.EditorViewModel;

import android.app.Application;
import android.graphics.RectF;

import com.fenvaro.media.matrix.editor_v2.component.AVComponent;
import com.fenvaro.media.matrix.editor_v2.component.AVVideo;
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFrameAdjuster extends EditorViewModel {
    public VideoFrameAdjuster(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void adjustFrame() {
        AVComponent componentAtPlayhead = getComponentAtPlayhead();
        if (componentAtPlayhead != null) {
            // Requires the playhead component to be a VideoBaseComponent.
            VideoBaseComponent videoBaseComponent = (VideoBaseComponent) componentAtPlayhead;
            videoBaseComponent.setFrameParams(1.0f, 0.0f, 0.0f, new RectF(0.0f, 0.0f, 1.0f, 1.0f));
            int videoRotation = videoBaseComponent instanceof AVVideo ? ((AVVideo) videoBaseComponent).getSourceRotate() : 0;
            // Adds the source rotation to the enum ordinal times 90, then reduces the sum mod 360.
            // For example, a source rotation of 270 with ordinal 1 gives 360 % 360 = 0, so there
            // is no swap.
            int ordinal = (videoRotation + (videoBaseComponent.getVideoRotate().ordinal() * 90)) % 360;
            int width = videoBaseComponent.width();
            int height = videoBaseComponent.height();
            // At 90 or 270 degrees the displayed frame is transposed, so the stored width and
            // height trade places.
            if (ordinal == 90 || ordinal == 270) {
                width = videoBaseComponent.height();
                height = videoBaseComponent.width();
            }
            getEngine().setVideoSize(width, height);
        }
    }
}
