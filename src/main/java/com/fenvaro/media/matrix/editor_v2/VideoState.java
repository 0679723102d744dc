package com.fenvaro.media.matrix.editor_v2;

import android.util.Size;

import com.fenvaro.media.matrix.editor_v2.component.AVAudio;
import com.fenvaro.media.matrix.editor_v2.component.AVComponent;
import com.fenvaro.media.matrix.editor_v2.component.AVImage;
import com.fenvaro.media.matrix.editor_v2.component.AVTransition;
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * What one engine holds, as the Kotlin side tracks it: the main track (clips laid end to end),
 * the audio tracks and the overlays (transitions, stickers, PAG layers, templates), plus the
 * surface size. The playhead and the playing state are read from the native engine.
 * The list getters return copies, so callers may change the state while walking them.
 */
public class VideoState {

    private final long engineHandle;
    private final List<AVComponent> videoComponents = new ArrayList<>();
    private final List<AVComponent> audioComponents = new ArrayList<>();
    private final List<AVComponent> overlays = new ArrayList<>();
    private Size surfaceSize = new Size(0, 0);

    public VideoState(long engineHandle) {
        this.engineHandle = engineHandle;
    }

    public synchronized void setSurfaceSize(Size size) {
        this.surfaceSize = size;
    }

    /**
     * The canvas is the surface that the engine draws on.
     */
    public synchronized Size getCanvasSize() {
        return surfaceSize;
    }

    public Size getSize() {
        return getCanvasSize();
    }

    public long getCurrentTime() {
        return nativeGetCurrentTime(engineHandle);
    }

    public long getCurrentPosition() {
        return getCurrentTime();
    }

    public long getPositionUs() {
        return getCurrentTime();
    }

    public boolean isPlaying() {
        return nativeIsPlaying(engineHandle);
    }

    public long getStartTime() {
        return 0L;
    }

    /**
     * The latest engine end time of the clips and overlays; audio is left out, since music is
     * fitted to this length. 0 when nothing is added.
     */
    public synchronized long getEndTime() {
        long end = 0L;
        for (AVComponent component : videoComponents) {
            end = Math.max(end, component.getEngineEndTime());
        }
        for (AVComponent component : overlays) {
            if (component.getType() != AVComponent.AVComponentType.COMPONENT_TRANSITION) {
                end = Math.max(end, component.getEngineEndTime());
            }
        }
        return end;
    }

    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    public long getDurationUs() {
        return getDuration();
    }

    public long totalDuration() {
        return getDuration();
    }

    public synchronized List<AVComponent> getVideoComponents() {
        return new ArrayList<>(videoComponents);
    }

    public List<AVComponent> getComponents() {
        return getVideoComponents();
    }

    /**
     * index -1, or one past the end, appends.
     */
    public synchronized void insertVideoComponent(AVComponent component, int index) {
        if (index < 0 || index > videoComponents.size()) {
            videoComponents.add(component);
        } else {
            videoComponents.add(index, component);
        }
    }

    public synchronized void removeVideoComponent(AVComponent component) {
        videoComponents.remove(component);
    }

    public synchronized void clearVideoComponents() {
        videoComponents.clear();
    }

    /**
     * The still images on the main track.
     */
    public synchronized List<AVComponent> getImageComponents() {
        List<AVComponent> images = new ArrayList<>();
        for (AVComponent component : videoComponents) {
            if (component instanceof AVImage) {
                images.add(component);
            }
        }
        return images;
    }

    public synchronized void clearImageComponents() {
        videoComponents.removeIf(component -> component instanceof AVImage);
    }

    public synchronized List<AVComponent> getAudioComponents() {
        return new ArrayList<>(audioComponents);
    }

    public List<AVComponent> audioComponents() {
        return getAudioComponents();
    }

    public synchronized void addAudio(AVComponent audio) {
        audioComponents.add(audio);
    }

    public synchronized void removeAudio(AVComponent audio) {
        audioComponents.remove(audio);
    }

    public synchronized void clearAudioComponents() {
        audioComponents.clear();
    }

    /**
     * Stretches every audio track to end with the timeline, after the timeline has changed.
     */
    public void updateAudio() {
        long end = getEndTime();
        for (AVComponent audio : getAudioComponents()) {
            if (audio instanceof AVAudio) {
                audio.setEngineEndTime(end);
            }
        }
    }

    public synchronized void addOverlay(AVComponent component) {
        overlays.add(component);
    }

    public synchronized void removeOverlay(AVComponent component) {
        overlays.remove(component);
    }

    public synchronized List<AVComponent> getOverlays(AVComponent.AVComponentType type) {
        List<AVComponent> result = new ArrayList<>();
        for (AVComponent component : overlays) {
            if (component.getType() == type) {
                result.add(component);
            }
        }
        return result;
    }

    public synchronized List<AVComponent> getStickerComponents() {
        List<AVComponent> stickers = new ArrayList<>(getOverlays(AVComponent.AVComponentType.COMPONENT_STICKER));
        stickers.addAll(getOverlays(AVComponent.AVComponentType.COMPONENT_PAG_STICKER));
        return stickers;
    }

    public synchronized void clearStickerComponents() {
        overlays.removeAll(getStickerComponents());
    }

    public List<AVComponent> getTransitions() {
        return getOverlays(AVComponent.AVComponentType.COMPONENT_TRANSITION);
    }

    public void removeTransition(AVComponent transition) {
        removeOverlay(transition);
    }

    /**
     * The transition that leads out of the component into the next clip.
     */
    public AVTransition findComponentTransition(VideoBaseComponent component) {
        for (AVComponent item : getTransitions()) {
            AVTransition transition = (AVTransition) item;
            if (transition.getVideo1() == component) {
                return transition;
            }
        }
        return null;
    }

    public AVTransition getTransitionAfter(VideoBaseComponent component) {
        return findComponentTransition(component);
    }

    /**
     * The transition that leads into the component from the clip before it.
     */
    public AVTransition getTransitionFor(VideoBaseComponent component) {
        for (AVComponent item : getTransitions()) {
            AVTransition transition = (AVTransition) item;
            if (transition.getVideo2() == component) {
                return transition;
            }
        }
        return null;
    }

    private native long nativeGetCurrentTime(long engineHandle);

    private native boolean nativeIsPlaying(long engineHandle);
}
