/*
 * Declares reading all MusicItem records and inserting a single item.
 */
package music.db;

import com.fenvaro.music.selector.data.MusicItem;

import java.util.List;

/**
 * Returns every stored record.
 */
public interface MusicItemDao {
    List<MusicItem> getAllRecord();

    void insert(MusicItem musicItem);
}
