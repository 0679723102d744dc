/*
 * Holds the list that a detail pager pages through and the index shown, both as LiveData. load and
 * deleteCurrent run repository work on one background thread, so they run in call order and
 * publish with postValue. setPosition and current use setValue and getValue on the calling thread,
 * which must be the main thread. onCleared shuts the executor down, so later load or delete calls
 * are rejected.
 */
package gallery.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.repository.GalleryRepository;

/**
 * The list that a detail pager pages through and the page shown. load reads MediaStore off the
 * main thread and starts at the item with the given path.
 */
public class DetailViewModel extends AndroidViewModel {
    private final GalleryRepository repository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The list starts empty and the index at 0, so current() returns null until the first load
     * posts.
     */
    private final MutableLiveData<List<MediaItem>> items = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> position = new MutableLiveData<>(0);

    public DetailViewModel(Application application, GalleryRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<MediaItem>> getItems() {
        return items;
    }

    public LiveData<Integer> getPosition() {
        return position;
    }

    public void load(int type, String bucketId, String startPath) {
        executor.execute(() -> {
            List<MediaItem> list = repository.loadMedia(type, bucketId);
            int start = 0;
            // A null or unmatched startPath leaves start at 0. For example, paths [a, b, c] with
            // startPath b give position 1.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).path != null && list.get(i).path.equals(startPath)) {
                    start = i;
                    break;
                }
            }
            items.postValue(list);
            position.postValue(start);
        });
    }

    public void setPosition(int value) {
        // An equal value is not set again, so observers get no repeated notification for the page
        // already shown.
        if (position.getValue() == null || position.getValue() != value) {
            position.setValue(value);
        }
    }

    public MediaItem current() {
        List<MediaItem> list = items.getValue();
        Integer index = position.getValue();
        if (list == null || index == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Deletes the shown item for good and drops it from the list. */
    public void deleteCurrent() {
        // The item is taken on the calling thread before the task is queued. The delete therefore
        // hits the page shown at call time, even if the position changes meanwhile.
        MediaItem item = current();
        if (item == null) {
            return;
        }
        executor.execute(() -> {
            if (repository.delete(item)) {
                // The list is copied and the copy is posted, so observers get a new object. remove
                // matches the item by equals.
                List<MediaItem> list = new ArrayList<>(items.getValue());
                list.remove(item);
                items.postValue(list);
            }
        });
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
    }
}
