/*
 * Pages through photos and videos that an activity-scoped DetailViewModel loads, one child
 * fragment per item, with optional action buttons below. onViewCreated connects the pager adapter
 * to a local copy of the view model's list and keeps the view model's position in step with page
 * changes. It starts the first load only when the model holds no items yet. The bar's buttons act
 * on the page on screen through currentItem and call the facade; after a trash, the list reloads
 * anchored at a neighbouring item. Subclasses can add buttons with addButton, override buildBar
 * and react to page changes in onPageShown.
 */
package fenvaro.gallery.ui.base.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.camera.makeup.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.di.GalleryFacadeFactory;
import gallery.repository.GalleryFacade;
import gallery.repository.GalleryRepository;
import gallery.viewmodel.DetailViewModel;

/**
 * Pages through a list of media (type and bucket from the arguments), starting at the given path,
 * with a bar of actions under it: favourite, share and trash, as the arguments allow.
 */
public class DetailPagerFragment extends DetailFragment {
    public static final String ARG_TYPE = "media_type";
    public static final String ARG_BUCKET = "bucket_id";
    public static final String ARG_PATH = "start_path";
    public static final String ARG_ACTIONS = "actions";
    /**
     * These are bit flags combined with OR in ARG_ACTIONS; for example, 5 shows favourite and
     * trash but no share.
     */
    public static final int ACTION_FAVORITE = 1;
    public static final int ACTION_SHARE = 2;
    public static final int ACTION_TRASH = 4;

    /**
     * The view model is scoped to the activity, so its items and position outlive this fragment's
     * view and a rotation.
     */
    protected DetailViewModel viewModel;
    protected ViewPager2 pager;
    protected LinearLayout bar;
    private GalleryFacade facade;
    /**
     * Replaced by a copy of each list from the view model; it starts empty, so the adapter has no
     * pages before the first load.
     */
    private List<MediaItem> items = Collections.emptyList();

    public static Bundle args(int type, String bucketId, String path, int actions) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_BUCKET, bucketId);
        args.putString(ARG_PATH, path);
        args.putInt(ARG_ACTIONS, actions);
        return args;
    }

    public static DetailPagerFragment newInstance(int type, String bucketId, String path, int actions) {
        DetailPagerFragment fragment = new DetailPagerFragment();
        fragment.setArguments(args(type, bucketId, path, actions));
        return fragment;
    }

    /** A factory for the view models that take the application and a repository. */
    public static ViewModelProvider.Factory factory(Application application) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // A new repository is made for each view model created. PreviewViewModel also gets
                // a facade, and any other requested class gets a DetailViewModel.
                GalleryRepository repository = new GalleryRepository(application);
                if (modelClass == gallery.viewmodel.PreviewViewModel.class) {
                    return (T) new gallery.viewmodel.PreviewViewModel(application, GalleryFacadeFactory.create(application), repository);
                }
                return (T) new DetailViewModel(application, repository);
            }
        };
    }

    public MediaItem currentItem() {
        // Null when the view isn't created yet, or when the list is empty or shorter than the
        // pager's position.
        int index = pager == null ? -1 : pager.getCurrentItem();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(context);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        facade = GalleryFacadeFactory.create(requireContext());
        viewModel = new ViewModelProvider(requireActivity(), factory(requireActivity().getApplication())).get(DetailViewModel.class);
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                MediaItem item = items.get(position);
                return item.isVideo() ? DetailVideoFragment.newInstance(item) : DetailImageFragment.newInstance(item);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            // The item's hashCode serves as a stable id, so FragmentStateAdapter keeps or drops
            // page fragments after notifyDataSetChanged. containsItem must agree with getItemId,
            // so pages of removed items are discarded.
            @Override
            public long getItemId(int position) {
                return items.get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (MediaItem item : items) {
                    if (item.hashCode() == itemId) return true;
                }
                return false;
            }
        };
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is kept in the view model, so a recreated view returns to the same
                // page.
                viewModel.setPosition(position);
                onPageShown(position);
            }
        });
        viewModel.getItems().observe(getViewLifecycleOwner(), list -> {
            // The adapter reads only this copy, so its page count changes only together with
            // notifyDataSetChanged.
            items = new ArrayList<>(list);
            pagerAdapter.notifyDataSetChanged();
            // The saved position is applied without animation; a position past the end of a
            // shorter list leaves the pager where it is.
            Integer position = viewModel.getPosition().getValue();
            if (position != null && position < items.size()) {
                pager.setCurrentItem(position, false);
            }
        });
        // Loads only on a first creation with an empty model; after a rotation, or when the
        // activity has already loaded, the observed items are reused. The model's items value must
        // already be set, since getValue() is dereferenced here.
        if (savedInstanceState == null && viewModel.getItems().getValue().isEmpty()) {
            viewModel.load(args.getInt(ARG_TYPE), args.getString(ARG_BUCKET), args.getString(ARG_PATH));
        }
        buildBar(bar, args.getInt(ARG_ACTIONS));
    }

    /** Called when a page comes on screen. */
    protected void onPageShown(int position) {
    }

    /**
     * Width 0 with weight 1 gives each button an equal share of the bar.
     */
    protected Button addButton(LinearLayout bar, int text, View.OnClickListener listener) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    protected void buildBar(LinearLayout bar, int actions) {
        if ((actions & ACTION_FAVORITE) != 0) {
            addButton(bar, R.string.gal_favorite, v -> {
                // Each button reads the current item at tap time, not when the bar is built, so it
                // follows swipes.
                MediaItem item = currentItem();
                if (item == null) return;
                presenter().onMediaAction(getContext(), "favorite", item);
                facade.toggleFavorite(item, favorite -> {
                    // The callback can arrive after the fragment is detached, when getContext() is
                    // null. A value of 1 means the item became a favourite; any other value is
                    // shown as removed.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), favorite == 1 ? R.string.gal_favorite_added : R.string.gal_favorite_removed, Toast.LENGTH_SHORT).show();
                    }
                });
            });
        }
        if ((actions & ACTION_SHARE) != 0) {
            addButton(bar, R.string.gal_share, v -> {
                MediaItem item = currentItem();
                if (item == null) return;
                presenter().onMediaAction(getContext(), "share", item);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType(item.mimeType);
                // The item's URI is sent with a read grant so that the receiving app can open it.
                send.putExtra(Intent.EXTRA_STREAM, item.getUri());
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, null));
            });
        }
        if ((actions & ACTION_TRASH) != 0) {
            addButton(bar, R.string.gal_trash, v -> {
                MediaItem item = currentItem();
                if (item == null) return;
                presenter().onMediaAction(getContext(), "trash", item);
                // After the trash the pager reloads and stays at the item that followed.
                int index = items.indexOf(item);
                // For example, in a list of 5, trashing index 2 anchors on index 3, trashing index
                // 4 anchors on index 3, and trashing the only item passes null.
                String nextPath = index + 1 < items.size() ? items.get(index + 1).path
                        : index > 0 ? items.get(index - 1).path : null;
                facade.trash(Collections.singletonList(item), count -> {
                    // Reloads only when something was trashed and the fragment is still attached
                    // to its activity.
                    if (count > 0 && isAdded()) {
                        viewModel.load(requireArguments().getInt(ARG_TYPE), requireArguments().getString(ARG_BUCKET), nextPath);
                    }
                });
            });
        }
    }
}
