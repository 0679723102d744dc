package music.db;

import com.fenvaro.music.selector.data.MusicOnlineDownloaded;
import com.fenvaro.music.selector.data.MusicOnlineLike;

import java.util.List;

/**
 * Combines MusicOnline queries with like and download records, which are inserted and deleted one
 * record at a time.
 */
public interface MusicOnlineDao {
    int countAll();

    void deleteAll(List list);

    void deleteDownloaded(MusicOnlineDownloaded musicOnlineDownloaded);

    void deleteLike(MusicOnlineLike musicOnlineLike);

    List getAllHot();

    List getAllNew();

    List getAllRecords();

    List getAllSorted();

    List getAllSortedLike();

    List getAllLikes();

    List getAllDownloads();

    List getByGroupId(long groupId);

    List getByGroupAndTag(long groupId, String tag);

    List getByTag(String tag);

    void insertAll(List list);

    void insertDownloaded(MusicOnlineDownloaded musicOnlineDownloaded);

    void insertLike(MusicOnlineLike musicOnlineLike);

    /**
     * replaceAll, insertAll and updateAll each take a whole raw list.
     */
    void replaceAll(List list);

    void updateAll(List list);
}
