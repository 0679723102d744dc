/*
 * Read-only view of player position, play and repeat flags, items and selections; isEmpty defaults
 * to false regardless of getItems.
 */
package app.callback2;

import app.state.BaseState;

import java.util.List;

public interface PlayerState extends BaseState {
    int getPosition();
    boolean isPlaying();
    List getItems();
    String formatRange(int start, int end);
    boolean isRepeat();
    List getSelections();

    default boolean isEmpty() {
        return false;
    }
}
