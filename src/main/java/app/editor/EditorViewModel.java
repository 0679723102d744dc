/*
 * Gives the editor UI access to the playback and state of one shared editor engine, plus a
 * CanvasModel owned by each view model. Time, duration, components and canvas size are read fresh
 * from the engine's video state on every call. getVideoSize builds on getComponentAtPlayhead, so
 * both follow the current playhead.
 */
package app.editor;

import android.app.Application;
import android.graphics.RectF;
import android.util.Size;

import com.fenvaro.editor.simple.data.CanvasModel;
import com.fenvaro.media.matrix.editor_v2.component.AVComponent;
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;

import java.util.List;

import app.editor3.EditorEngineHolder;

public class EditorViewModel extends androidx.lifecycle.AndroidViewModel {

    public final EditorEngineHolder engine;
    public final CanvasModel canvasModel = new CanvasModel();

    public EditorViewModel(Application application) {
        super(application);
        // The engine is the EditorEngineHolder singleton, so every instance of this view model
        // drives and reads the same playback state.
        this.engine = EditorEngineHolder.INSTANCE;
    }




    /**
     * Walks the components in list order and returns the first whose start is at or before the
     * playhead and whose end is after it. With spans 0 to 1000 and 1000 to 2000, a playhead of
     * 1000 returns the second. An empty list or a gap returns null.
     */
    public final AVComponent getComponentAtPlayhead() {
        List<AVComponent> components = engine.getVideoState().getComponents();
        long playhead = engine.getVideoState().getCurrentTime();
        int i = 0;




        // The last component also matches when the playhead sits exactly on its end time.
        for (AVComponent avComponent : components) {
            int i2 = i + 1;
            boolean endPoint = i == components.size() - 1;
            if (playhead >= avComponent.getEngineStartTime() &&
                    (playhead < avComponent.getEngineEndTime() || (endPoint && playhead <= avComponent.getEngineEndTime()))) {
                return avComponent;
            }
            i = i2;
        }
        return null;
    }

    public final long getDuration2() {
        return engine.getVideoState().getDuration();
    }

    public final void seekTo(long j) {
        engine.seekTo(j);
    }

    public final EditorEngineHolder getEngine() {
        return this.engine;
    }




    public final CanvasModel getCanvasModel() {
        return this.canvasModel;
    }

    public final boolean isPlaying() {
        return this.engine.isPlaying();
    }

    public final Size getVideoSize() {
        AVComponent component = getComponentAtPlayhead();
        // Components that aren't VideoBaseComponent, and a null result, give a 0 by 0 size.
        if (component != null && (component instanceof VideoBaseComponent)) {
            return new Size(((VideoBaseComponent) component).width(), ((VideoBaseComponent) component).height());
        }
        return new Size(0, 0);
    }

    public final void play() {
        this.engine.play();
    }

    public final long getCurrentTime() {
        return this.engine.getVideoState().getCurrentTime();
    }
    public final void pause() {
        engine.play();
    }
    public final RectF getCropRect() {
        return this.canvasModel.getCrop();
    }
    public final void stop() {
        this.engine.pause();
    }

    public final void setPosition(long j) {
        this.engine.setPlaybackPosition(j);
    }

    public final void release() {
        this.engine.stopPlayback();
    }

    public final Size getCanvasSize() {
        return this.engine.getVideoState().getCanvasSize();
    }
}
