/*
 * Picks a fixed int: one when disabled, two for state 2 split by from, one for state 1, one for
 * any other state.
 */
package image.source;

public abstract class TileStateColorKt {
    public static final int stateColor(int state, int from, boolean enabled) {
        if (!enabled) {
            return -3355444;
        }
        return state == 2 ? from == 1 ? -16711936 : -16724737 : state == 1 ? -256 : -65536;
    }
}
