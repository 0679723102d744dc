/*
 * Export state type whose only variant here is None, a stateless value shared through a single
 * instance.
 */
package app.export;

public interface ExportState {

    final class None implements ExportState {

        public static final None NONE = new None();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof None;
        }

        @Override
        public int hashCode() {
            // A fixed hash suits equals, since every None equals every other.
            return -1811145021;
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
