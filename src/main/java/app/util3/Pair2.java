/*
 * Mutable holder of two objects that can be refilled, with null-aware equality against Pair pairs.
 */
package app.util3;

import androidx.core.util.Pair;

/**
 * Mutable pair of objects that can be reused by calling setValues(Object, Object).
 */
public class Pair2 {
    public Object first;
    public Object second;

    /**
     * True when both are the same reference (including both null), or when lhs is non-null and
     * lhs.equals(rhs) holds.
     */
    public static boolean objectsEqual(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    public void setValues(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Equal only to Pair pairs holding equal values
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // A null element counts as 0. For example, first "a" with second null gives "a".hashCode()
        // ^ 0, which is just "a".hashCode().
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
