/*
 * Exposes effect and group queries to the UI as LiveData, tied to the Android view model
 * lifecycle. Every public query gets the DAO from getDao and returns the DAO's LiveData unchanged,
 * adding no filtering or caching of its own.
 */
package app.download.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.media.MediaDetailRecord;
import app.media.TimedMediaRecord;

import java.util.List;

public class EffectViewModel extends AndroidViewModel {

    public EffectViewModel(Application application) {
        super(application);
    }

    /**
     * Looks the DAO up through DownloadDatabaseManager with the application context on each call
     * instead of keeping it in a field.
     */
    public final EffectDao getDao() {
        return DownloadDatabaseManager.getInstance(this.getApplication()).getDownloadDao();
    }

    public LiveData<List<TimedMediaRecord>> observeEffectsByGroup(String groupName) {
        return this.getDao().observeEffectsByGroupName(groupName);
    }

    public LiveData<List<MediaDetailRecord>> observeAllGroups() {
        return this.getDao().observeAllGroups();
    }

    /**
     * Despite the group wording, this returns effects, taken from observeEffectsByTitle with
     * groupName passed as the title.
     */
    public LiveData<List<TimedMediaRecord>> observeGroupsByName(String groupName) {
        LiveData<List<TimedMediaRecord>> effects = this.getDao().observeEffectsByTitle(groupName);
        return effects;
    }

    public LiveData<List<TimedMediaRecord>> observeAllEffects() {
        return this.getDao().observeAllEffects();
    }
}
