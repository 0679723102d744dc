package app.music.online;

/**
 * Each MusicOnlineViewHolder gets this callback. Items are addressed by position for selection and
 * by uri string for lookup.
 */
public interface MusicOnlineCallback {

    void onItemSelected(int position);

    boolean isItemSelected(int position);

    /**
     * Get the group ID
     *
     * @return group ID
     **/
    long getGroupId();

    void setGroupSelected(long groupId, boolean selected);

    boolean isGroupSelected(long groupId);


    /**
     * Add item
     **/
    void addItem(String uri);

    /**
     * Determine if the collection contains the specified data
     **/
    boolean containsItem(String uri);

    /**
     * @return data item
     **/
    MusicItemStatus getItemByName(String uri);

    void updateItemAt(int position);

    void removeItemAt(int position);

    String getItemTitle(int position);
}
