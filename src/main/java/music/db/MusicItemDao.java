package music.db;

import com.fenvaro.music.selector.data.MusicItem;

import java.util.List;

/**
 * Returns a raw List, so its elements are untyped for callers.
 */
public interface MusicItemDao {
    List getAllRecord();

    void insert(MusicItem musicItem);
}
