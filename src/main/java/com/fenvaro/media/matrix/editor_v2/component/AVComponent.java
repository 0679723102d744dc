package com.fenvaro.media.matrix.editor_v2.component;

import android.os.Handler;
import android.os.Looper;

import com.fenvaro.media.matrix.editor_v2.AVEngine;
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback;
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback;
import com.fenvaro.media.matrix.editor_v2.data.PositionInfo;
import com.fenvaro.media.matrix.editor_v2.data.SpeedRange;

import java.util.List;

/**
 * Base of every engine component. Each one owns a native handle (mHandle, -1 until a subclass
 * creates it) inside the engine whose handle is mEngineHandle. Times are in microseconds: the
 * clip times select a span of the source, the engine times place it on the timeline; both live on
 * the native side.
 */
public abstract class AVComponent {

    /**
     * Kind of component. The ordinal is the native type code, so the order is fixed.
     */
    public enum AVComponentType {
        COMPONENT_VIDEO,
        COMPONENT_AUDIO,
        COMPONENT_IMAGE,
        COMPONENT_TRANSITION,
        COMPONENT_STICKER,
        COMPONENT_PAG,
        COMPONENT_PAG_STICKER,
        COMPONENT_PAG_EFFECT,
        COMPONENT_PAG_ANY_SECTION,
        COMPONENT_PAG_COMPOSE,
        COMPONENT_PAG_EDGE_EFFECT,
        COMPONENT_PIP,
        COMPONENT_TEMPLATE,
        COMPONENT_BLANK
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final AVEngine avEngine;
    private long mHandle = -1L;

    public AVComponent(AVEngine avEngine) {
        this.avEngine = avEngine;
    }

    /**
     * Creates the native component and returns its handle, or -1 on failure.
     */
    public abstract long create();

    public abstract AVComponentType getType();

    public AVEngine getAvEngine() {
        return avEngine;
    }

    public long getMEngineHandle() {
        return avEngine.getEngineHandle();
    }

    public long getMHandle() {
        return mHandle;
    }

    public void setMHandle(long handle) {
        this.mHandle = handle;
    }

    /**
     * Adds the component through the engine, which also files it in the engine's VideoState.
     */
    public void addToEngine(ComponentCallback componentCallback) {
        avEngine.addComponent(this, componentCallback, -1);
    }

    public final void addToEngine() {
        addToEngine(null);
    }

    /**
     * Removes the component through the engine, which also takes it out of the VideoState.
     */
    public void removeFromEngine(ComponentRemovedCallback componentRemovedCallback) {
        avEngine.removeComponent(this, componentRemovedCallback, false);
    }

    public final void removeFromEngine() {
        removeFromEngine(null);
    }

    /**
     * Hands the component to the native engine only; the callback hears the native result.
     */
    public void nativeAddToEngine(ComponentCallback componentCallback) {
        if (mHandle == -1L) {
            if (componentCallback != null) {
                componentCallback.onAddFailed();
            }
            return;
        }
        addComponent(getMEngineHandle(), mHandle, componentCallback);
    }

    /**
     * Takes the component out of the native engine only. The callback is posted to the main
     * thread.
     */
    public void nativeRemoveFromEngine(ComponentRemovedCallback componentRemovedCallback) {
        removeComponent(getMEngineHandle(), mHandle);
        if (componentRemovedCallback != null) {
            MAIN_HANDLER.post(componentRemovedCallback::onRemoved);
        }
    }

    public final void nativeRemoveFromEngine() {
        nativeRemoveFromEngine(null);
    }

    public long getEngineStartTime() {
        return getEngineStartTime(getMEngineHandle(), mHandle);
    }

    public void setEngineStartTime(long engineStartTime) {
        setEngineStartTime(getMEngineHandle(), mHandle, engineStartTime);
    }

    public long getEngineEndTime() {
        return getEngineEndTime(getMEngineHandle(), mHandle);
    }

    public void setEngineEndTime(long engineEndTime) {
        setEngineEndTime(getMEngineHandle(), mHandle, engineEndTime);
    }

    public long getClipStartTime() {
        return getClipStartTime(getMEngineHandle(), mHandle);
    }

    public void setClipStartTime(long clipStartTime) {
        setClipStartTime(getMEngineHandle(), mHandle, clipStartTime);
    }

    public long getClipEndTime() {
        return getClipEndTime(getMEngineHandle(), mHandle);
    }

    public void setClipEndTime(long clipEndTime) {
        setClipEndTime(getMEngineHandle(), mHandle, clipEndTime);
    }

    /**
     * Length of the selected span of the source, before any speed change.
     */
    public long getClipDuration() {
        return getClipEndTime() - getClipStartTime();
    }

    public void setSpeedRanges(List<SpeedRange> speedRanges) {
        setSpeedRanges(getMEngineHandle(), mHandle, speedRanges);
    }

    protected native long createComponentByPath(String path, int type);

    protected native long createEmptyTemplate(int type);

    protected native long createTransition(long engineHandle, long videoHandle1, long videoHandle2, int transitionEffect);

    protected native void setPositionInfo(long engineHandle, long handle, PositionInfo positionInfo);

    protected native long getSourceDuration(long handle);

    private native void addComponent(long engineHandle, long handle, ComponentCallback componentCallback);

    private native void removeComponent(long engineHandle, long handle);

    private native long getEngineStartTime(long engineHandle, long handle);

    private native void setEngineStartTime(long engineHandle, long handle, long time);

    private native long getEngineEndTime(long engineHandle, long handle);

    private native void setEngineEndTime(long engineHandle, long handle, long time);

    private native long getClipStartTime(long engineHandle, long handle);

    private native void setClipStartTime(long engineHandle, long handle, long time);

    private native long getClipEndTime(long engineHandle, long handle);

    private native void setClipEndTime(long engineHandle, long handle, long time);

    private native void setSpeedRanges(long engineHandle, long handle, List<SpeedRange> speedRanges);
}
