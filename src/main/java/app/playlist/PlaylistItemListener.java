/*
 * Callbacks from a playlist row to its owner, keyed by adapter position.
 */
package app.playlist;

public interface PlaylistItemListener {
    void onActionClick(int position);

    void onPlayClick(int position, boolean selected);
}
