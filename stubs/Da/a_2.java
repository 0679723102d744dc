/*
 * Stand-in for the face-beauty render kit's prop, the base of every effect placed in the prop
 * container (outside code, not served; the app names it Da.a_2): the effect's bundle and the
 * properties set on it, for the renderer to read. The stand-in renderer draws no prop.
 */
package Da;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final qa.a_2 bundle;
    private final Map<String, Object> properties = new HashMap<>();

    public a_2(qa.a_2 bundle) {
        this.bundle = bundle;
    }

    public final qa.a_2 getBundle() {
        return bundle;
    }

    /** Sets a property of the effect. */
    public final void put(String key, Object value) {
        synchronized (properties) {
            properties.put(key, value);
        }
    }

    /** A property of the effect, or null. */
    public final Object get(String key) {
        synchronized (properties) {
            return properties.get(key);
        }
    }
}
