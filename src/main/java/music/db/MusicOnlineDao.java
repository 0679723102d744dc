/*
 * Declares access to online music, its groups, and the hot, new, liked and downloaded lists. It
 * covers counts, lookups by group, tag or title, bulk inserts, and single-row insert and delete
 * for likes and downloads.
 */
package music.db;

import com.fenvaro.music.selector.data.MusicOnline;
import com.fenvaro.music.selector.data.MusicOnlineDownloaded;
import com.fenvaro.music.selector.data.MusicOnlineGroup;
import com.fenvaro.music.selector.data.MusicOnlineHot;
import com.fenvaro.music.selector.data.MusicOnlineLike;
import com.fenvaro.music.selector.data.MusicOnlineNew;

import java.util.List;

public interface MusicOnlineDao {
    int countAll();

    void insertGroups(List<MusicOnlineGroup> list);

    void deleteDownloaded(MusicOnlineDownloaded musicOnlineDownloaded);

    void deleteLike(MusicOnlineLike musicOnlineLike);

    List<MusicOnline> getAllHot();

    List<MusicOnline> getAllNew();

    List<MusicOnlineGroup> getAllGroups();

    /**
     * Returns ids only, not full MusicOnline rows.
     */
    List<Long> getDownloadedIds();

    List<Long> getLikeIds();

    List<MusicOnline> getAllLikes();

    List<MusicOnline> getAllDownloads();

    /**
     * Unlike the other lookups, this one returns strings instead of MusicOnline rows.
     */
    List<String> getByGroupId(long groupId);

    List<MusicOnline> getByGroupAndTag(long groupId, String tag);

    List<MusicOnline> getByTitle(String title);

    void insertAll(List<MusicOnline> list);

    void insertDownloaded(MusicOnlineDownloaded musicOnlineDownloaded);

    void insertLike(MusicOnlineLike musicOnlineLike);

    /**
     * replaceAll, insertAll and updateAll each take a whole list.
     */
    void replaceAll(List<MusicOnlineHot> list);

    /**
     * Takes MusicOnlineNew rows, while replaceAll takes MusicOnlineHot rows.
     */
    void updateAll(List<MusicOnlineNew> list);
}
