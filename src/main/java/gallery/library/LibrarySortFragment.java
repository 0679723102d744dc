package gallery.library;

import gallery.grid.GridSortFragment;

/**
 * The library's sort choice; it reaches only the library's lists (REQUEST_KEY).
 */
public class LibrarySortFragment extends GridSortFragment {
    public static final String REQUEST_KEY = "library_sort";

    @Override
    protected String requestKey() {
        return REQUEST_KEY;
    }
}
