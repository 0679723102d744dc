/*
 * Stand-in for the face-beauty render kit's prop container (outside code, not served; reached
 * through sa.c_2.l()). It keeps the props (stickers, backgrounds, masks) that are active.
 */
package sa;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private final List<Da.a_2> props = new ArrayList<>();

    /** Adds a prop, once. */
    public synchronized void c(Da.a_2 prop) {
        if (!props.contains(prop)) {
            props.add(prop);
        }
    }

    /** Removes every prop. */
    public synchronized void f() {
        props.clear();
    }
}
