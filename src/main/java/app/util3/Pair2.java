/*
 * Mutable holder of two objects that can be refilled, with null-aware equality against d_2 pairs.
 */
package app.util3;

import X.d_2;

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

    // Equal only to d_2 pairs holding equal values
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2 p = (d_2) o;
        return objectsEqual(p.a, first) && objectsEqual(p.b, second);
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
