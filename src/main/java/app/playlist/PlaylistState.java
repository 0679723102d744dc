/*
 * Models the playlist as either a shared loading singleton or a success state that wraps the item
 * list. Both types compare by value, so two success states that hold equal lists are equal and
 * print the same.
 */
package app.playlist;

import java.util.List;
import java.util.Objects;

public interface PlaylistState {

    /**
     * Every LoadingState is equal to every other and shares one fixed hash, so a new instance
     * behaves like INSTANCE in equality checks and in hashed collections.
     */
    public static final class LoadingState implements PlaylistState {
        public static final LoadingState INSTANCE = new LoadingState();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadingState)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1508722646;
        }

        public String toString() {
            return "Loading";
        }
    }

    public static final class SuccessState implements PlaylistState {
        /**
         * A raw List, so the element type is not checked at compile time.
         */
        public final List musicItems;

        public SuccessState(List musicItems) {
            this.musicItems = musicItems;
        }

        public final List getMusicItems() {
            return this.musicItems;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuccessState)) {
                return false;
            }
            // Equality follows the lists' own equals, which for standard lists means the same
            // elements in the same order.
            if (!Objects.equals(this.musicItems, ((SuccessState) other).musicItems)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Requires a non-null list, since the list's own hashCode is called directly.
            return this.musicItems.hashCode();
        }

        public String toString() {
            return "Success(musicItems=" + this.musicItems + ")";
        }
    }
}
