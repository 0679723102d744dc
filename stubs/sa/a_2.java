/*
 * Stand-in for the face-beauty render kit's AI kit (outside code, not served; the app names it
 * sa.a_2). It records the AI models the app loads and the settings it makes. It runs no detection:
 * no face, hand or body is ever tracked, so every count is 0 and the face value i() is 0.
 */
package sa;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {

    /** Access to the one shared AI kit: a_2.e.a(). */
    public static final Companion e = new Companion();

    public static final class Companion {
        private a_2 instance;

        public synchronized a_2 a() {
            if (instance == null) {
                instance = new a_2();
            }
            return instance;
        }
    }

    private final Map<ra.d_2, String> models = new LinkedHashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private ra.h_2 inputSource = ra.h_2.VIDEO;
    private ra.i_2 detectMode = ra.i_2.VIDEO;

    private a_2() {
    }

    /** Loads the AI model bundle at path for the given model type (recorded, never run). */
    public synchronized void o(String path, ra.d_2 type) {
        models.put(type, path);
    }

    /** The model path loaded for a type, or null. */
    public synchronized String getModelPath(ra.d_2 type) {
        return models.get(type);
    }

    public void p(boolean value) {
        settings.put("p", value);
    }

    public void g(int value) {
        settings.put("g", value);
    }

    public void s(int value) {
        settings.put("s", value);
    }

    public void t(int value) {
        settings.put("t", value);
    }

    public void q(int value) {
        settings.put("q", value);
    }

    public void d(int value) {
        settings.put("d", value);
    }

    public void f(boolean value) {
        settings.put("f", value);
    }

    /** Sets the human segmentation mode. */
    public void h(ra.l_2 mode) {
        settings.put("h", mode);
    }

    /** Sets the AI input source (image or video). */
    public void c(ra.h_2 source) {
        inputSource = source;
    }

    /** Sets the AI detection mode (image or video). */
    public void r(ra.i_2 mode) {
        detectMode = mode;
    }

    /** The tracked value of face index; 0 because the stand-in tracks no face. */
    public float i(int faceIndex) {
        return 0f;
    }

    /** Number of tracked hands. */
    public int j() {
        return 0;
    }

    /** Number of tracked bodies. */
    public int k() {
        return 0;
    }

    /** Number of tracked faces. */
    public int n() {
        return 0;
    }
}
