/*
 * Declares counts and bulk inserts for effects and effect groups. Its lookups return Flow instead
 * of direct lists.
 */
package music.db;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface EffectOnlineDao {
    int countEffectGroups();

    int countEffects();

    Flow getAllEffects();

    Flow getEffectByMd5(String md5);

    Flow getEffectsByGroupId(long groupId);

    void insertEffectGroups(List list);

    void insertEffects(List list);
}
