package com.fenvaro.media.matrix.editor_v2.component;

import com.fenvaro.media.matrix.editor_v2.AVEngine;

/**
 * An audio track read from a media file: background music, or the sound of a video clip.
 */
public class AVAudio extends AVComponent {

    private final String path;

    public AVAudio(AVEngine avEngine, String path) {
        super(avEngine);
        this.path = path;
        setMHandle(create());
    }

    public String getPath() {
        return path;
    }

    @Override
    public long create() {
        return createComponentByPath(path, getType().ordinal());
    }

    @Override
    public AVComponentType getType() {
        return AVComponentType.COMPONENT_AUDIO;
    }

    /**
     * 0 is silent, 1 the source level.
     */
    public void setVolume(float volume) {
        setVolume(getMEngineHandle(), getMHandle(), volume);
    }

    /**
     * A looping track repeats its clip until its engine end time.
     */
    public void setLoop(boolean loop) {
        setLoop(getMEngineHandle(), getMHandle(), loop);
    }

    public void setSpeed(float speed) {
        setSpeed(getMEngineHandle(), getMHandle(), speed);
    }

    /**
     * Shares the frame index table that the video computed for its speed ranges.
     */
    public void setFrameIndies(long frameIndies) {
        setFrameIndies(getMEngineHandle(), getMHandle(), frameIndies);
    }

    /**
     * Fades the track out at its end and/or in at its start over transitionDuration; a duration of
     * 0 removes the fades.
     */
    public void setTransitionFade(long transitionDuration, boolean isFadeOut, boolean isFadeIn) {
        setTransitionFade(getMEngineHandle(), getMHandle(), transitionDuration, isFadeOut, isFadeIn);
    }

    private native void setVolume(long engineHandle, long audioHandle, float volume);

    private native void setLoop(long engineHandle, long audioHandle, boolean loop);

    private native void setSpeed(long engineHandle, long audioHandle, float speed);

    private native void setFrameIndies(long engineHandle, long audioHandle, long frameIndies);

    private native void setTransitionFade(long engineHandle, long audioHandle, long transitionDuration,
                                          boolean isFadeOut, boolean isFadeIn);
}
