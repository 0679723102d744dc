/*
 * Stand-in for the face-beauty render kit's renderer (outside code, not served; the app names it
 * sa.c_2). One shared kit holds the current face-beauty model, the makeup model, the prop
 * container and a music filter, runs the work queued for its render thread before each frame,
 * and renders a frame by handing the input texture on unchanged: the stand-in applies no effect.
 */
package sa;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

    /** Access to the one shared kit: c_2.h.a(). */
    public static final Companion h = new Companion();

    public static final class Companion {
        private c_2 instance;

        public synchronized c_2 a() {
            if (instance == null) {
                instance = new c_2();
            }
            return instance;
        }

        synchronized void clear(c_2 kit) {
            if (instance == kit) {
                instance = null;
            }
        }
    }

    private Aa.b_2 faceBeauty;
    private Ba.a_2 makeup;
    private final b_2 props = new b_2();
    private Da.a_2 musicFilter;
    private long musicStartMillis;
    private final List<Runnable> glActions = new ArrayList<>();
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private boolean asyncRender;
    private boolean lowPerformance;

    private c_2() {
    }

    /** The current face-beauty model, or null when none is set (or after release). */
    public Aa.b_2 h() {
        return faceBeauty;
    }

    public void q(Aa.b_2 faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    /** The current makeup model, or null when none is set. */
    public Ba.a_2 j() {
        return makeup;
    }

    public void r(Ba.a_2 makeup) {
        this.makeup = makeup;
    }

    /** The prop container (stickers, backgrounds and other effects). */
    public b_2 l() {
        return props;
    }

    /** Runs once the kit renders on its render thread, that is before the next rendered frame. */
    public synchronized void c(Runnable onReady) {
        readyCallbacks.add(onReady);
    }

    /** Queues work for the render thread; it runs before the next rendered frame. */
    public synchronized void f(Runnable action) {
        glActions.add(action);
    }

    /** The setting the app turns on for every device at start. */
    public void s(boolean enabled) {
        asyncRender = enabled;
    }

    /** The setting the app turns on for low-performance devices. */
    public void p(boolean enabled) {
        lowPerformance = enabled;
    }

    /** Sets the music filter prop; null removes it. Its clock starts now. */
    public void t(Da.a_2 filter) {
        musicFilter = filter;
        musicStartMillis = System.currentTimeMillis();
    }

    /** Advances the music filter to the time played so far; nothing happens without a filter. */
    public void k() {
        Da.a_2 filter = musicFilter;
        if (filter != null) {
            filter.put("music_time", (double) (System.currentTimeMillis() - musicStartMillis));
        }
    }

    /**
     * Renders one frame on the caller's (render) thread: first the queued render-thread work and
     * ready callbacks, then the frame itself, whose input texture is handed on unchanged.
     */
    public qa.g_2 o(qa.f_2 input) {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(glActions);
            pending.addAll(readyCallbacks);
            glActions.clear();
            readyCallbacks.clear();
        }
        for (Runnable action : pending) {
            action.run();
        }
        qa.f_2.c_2 texture = input.getTexture();
        if (texture == null) {
            return new qa.g_2(null);
        }
        return new qa.g_2(new qa.g_2.b_2(texture.getTexId(), input.getWidth(), input.getHeight()));
    }

    /** Releases the kit: models, props and queued work are dropped; the next h.a() makes a new kit. */
    public void n() {
        synchronized (this) {
            glActions.clear();
            readyCallbacks.clear();
        }
        props.f();
        faceBeauty = null;
        makeup = null;
        musicFilter = null;
        h.clear(this);
    }
}
