/*
 * Holds a media list and a selection as LiveData. load fetches the list on a background thread.
 * Each selection change replaces the set with a new one, in the order the items were marked.
 * Favourites and trashing go to the facade, and the list and selection are updated in the facade's
 * callback, which must run on the main thread because it uses setValue.
 */
package gallery.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.repository.GalleryFacade;
import gallery.repository.GalleryRepository;

/**
 * Previews a list of media with a selection on top: the user marks items and then trashes them or
 * returns them. Favourites and trash go through the facade.
 */
public class PreviewViewModel extends AndroidViewModel {
    private final GalleryFacade facade;
    private final GalleryRepository repository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<MediaItem>> items = new MutableLiveData<>(new ArrayList<>());
    /**
     * Starts as an empty set, so isSelected and toggleSelected can read it before anything is
     * marked.
     */
    private final MutableLiveData<Set<MediaItem>> selected = new MutableLiveData<>(new LinkedHashSet<>());

    public PreviewViewModel(Application application, GalleryFacade facade, GalleryRepository repository) {
        super(application);
        this.facade = facade;
        this.repository = repository;
    }

    public LiveData<List<MediaItem>> getItems() {
        return items;
    }

    public LiveData<Set<MediaItem>> getSelected() {
        return selected;
    }

    public void load(int type, String bucketId) {
        executor.execute(() -> items.postValue(repository.loadMedia(type, bucketId)));
    }

    public boolean isSelected(MediaItem item) {
        return selected.getValue().contains(item);
    }

    public void toggleSelected(MediaItem item) {
        Set<MediaItem> set = new LinkedHashSet<>(selected.getValue());
        // remove returns false for an unmarked item, so the same call marks or unmarks it. For
        // example, marking a, b and then a again leaves {b}.
        if (!set.remove(item)) {
            set.add(item);
        }
        selected.setValue(set);
    }

    public void toggleFavorite(MediaItem item, GalleryFacade.Callback callback) {
        facade.toggleFavorite(item, callback);
    }

    /** Trashes the selected items, then drops them from the list and clears the selection. */
    public void trashSelected(GalleryFacade.Callback callback) {
        // The selection is copied first, so the items dropped from the list are exactly those
        // handed to the facade.
        List<MediaItem> chosen = new ArrayList<>(selected.getValue());
        facade.trash(chosen, count -> {
            List<MediaItem> list = new ArrayList<>(items.getValue());
            // removeAll matches items by equals, and the copy is set as the new list.
            list.removeAll(chosen);
            items.setValue(list);
            selected.setValue(new LinkedHashSet<>());
            if (callback != null) {
                // The count is passed on as the facade reports it; a null callback is allowed.
                callback.onDone(count);
            }
        });
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
    }
}
