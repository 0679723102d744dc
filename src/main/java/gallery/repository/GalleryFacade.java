package gallery.repository;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The gallery's write operations in one place: trash, favourites and clean-up. The work runs on
 * the app scope on the IO dispatcher, so it survives the screen that asked for it; callbacks come
 * back on the main thread.
 */
public class GalleryFacade {

    public interface Callback {
        void onDone(int count);
    }

    private final AlbumRepository albumRepository;
    private final TrashRepository trashRepository;
    private final CleanRepository cleanRepository;
    private final CoroutineScope scope;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GalleryFacade(AlbumRepository albumRepository, TrashRepository trashRepository,
                         CleanRepository cleanRepository, CoroutineScope scope) {
        this.albumRepository = albumRepository;
        this.trashRepository = trashRepository;
        this.cleanRepository = cleanRepository;
        this.scope = scope;
    }

    public AlbumRepository getAlbumRepository() {
        return albumRepository;
    }

    public TrashRepository getTrashRepository() {
        return trashRepository;
    }

    public CleanRepository getCleanRepository() {
        return cleanRepository;
    }

    private void launch(Runnable work) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> {
            work.run();
            return Unit.INSTANCE;
        });
    }

    private void post(Callback callback, int count) {
        if (callback != null) {
            mainHandler.post(() -> callback.onDone(count));
        }
    }

    /** Moves the items to the trash; the callback gets how many were moved. */
    public void trash(List<MediaItem> items, Callback callback) {
        List<MediaItem> copy = new ArrayList<>(items);
        launch(() -> {
            int moved = 0;
            for (MediaItem item : copy) {
                if (trashRepository.moveToTrash(item)) {
                    albumRepository.setFavorite(item, false);
                    moved++;
                }
            }
            post(callback, moved);
        });
    }

    /** Trashes the items and records each one in the clean history. */
    public void clean(List<MediaItem> items, Callback callback) {
        List<MediaItem> copy = new ArrayList<>(items);
        launch(() -> {
            int cleaned = 0;
            for (MediaItem item : copy) {
                if (trashRepository.moveToTrash(item)) {
                    albumRepository.setFavorite(item, false);
                    cleanRepository.recordCleaned(item);
                    cleaned++;
                }
            }
            post(callback, cleaned);
        });
    }

    /** Flips the favourite state; the callback gets 1 when the item is now a favourite, else 0. */
    public void toggleFavorite(MediaItem item, Callback callback) {
        launch(() -> {
            boolean favorite = !albumRepository.isFavorite(item);
            albumRepository.setFavorite(item, favorite);
            post(callback, favorite ? 1 : 0);
        });
    }
}
