/*
 * Declares data access for effect groups, represented as MediaDetailRecord, and the effects inside
 * them, represented as TimedMediaRecord. Methods returning LiveData give observable results that
 * observers read over time, while the find methods return a record or list directly to the caller.
 */
package app.download.database;

import androidx.lifecycle.LiveData;

import app.media.MediaDetailRecord;
import app.media.TimedMediaRecord;

import java.util.List;

public interface EffectDao {

    void insertGroup(MediaDetailRecord group);

    void insertGroups(List<MediaDetailRecord> groups);

    void updateGroups(List<MediaDetailRecord> groups);

    void deleteGroups(List<MediaDetailRecord> groups);

    void insertEffect(TimedMediaRecord record);

    void insertEffects(List<TimedMediaRecord> records);

    void updateEffect(TimedMediaRecord record);

    void updateEffects(List<TimedMediaRecord> records);

    void deleteEffects(List<TimedMediaRecord> records);

    void deleteGroupByName(String name);

    LiveData<List<MediaDetailRecord>> observeAllGroups();

    LiveData<List<TimedMediaRecord>> observeAllEffects();

    MediaDetailRecord findGroupById(long id);

    MediaDetailRecord findGroupByName(String name);

    LiveData<MediaDetailRecord> observeGroupByName(String name);

    LiveData<List<TimedMediaRecord>> observeEffectsByGroupName(String title);

    TimedMediaRecord findEffectById(long id);

    List<TimedMediaRecord> findEffectsByGroup(String name);

    /**
     * EffectViewModel.observeGroupsByName exposes this query's result under a group-oriented name.
     */
    LiveData<List<TimedMediaRecord>> observeEffectsByTitle(String title);
}
