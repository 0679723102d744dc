/*
 * Binds the seekbar-panel layout: a FrameLayout root holding an AudioLineSeekbar, a standard
 * AppCompatSeekBar, a LinearLayoutCompat container, a RecyclerView and a title text view. inflate
 * creates the layout detached, attaches it when asked and passes it to bind. bind resolves the
 * five children in that order and throws a NullPointerException naming the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.slideshow.editor.ui.widget.AudioLineSeekbar;
import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SeekbarPanelBinding {
    public final FrameLayout root;
    /**
     * audioSeekbar and seekBar are distinct views found under different ids, and both are
     * required.
     */
    public final AudioLineSeekbar audioSeekbar;
    public final AppCompatSeekBar seekBar;
    public final LinearLayoutCompat container;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public SeekbarPanelBinding(FrameLayout root, AudioLineSeekbar audioSeekbar,
            AppCompatSeekBar seekBar, LinearLayoutCompat container,
            RecyclerView recyclerView, AppCompatTextView titleText) {
        this.root = root;
        this.audioSeekbar = audioSeekbar;
        this.seekBar = seekBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static SeekbarPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps one code path for both
        // cases; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.seekbar_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeekbarPanelBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id just searched, so the error
        // path after the block reports the right view.
        missingId: {
            id = ViewIds.audio_seekbar;
            // The cast to AudioLineSeekbar fails with ClassCastException if the view under this id
            // is a different type.
            AudioLineSeekbar audioSeekbar = (AudioLineSeekbar) ViewBindings.findChildViewById(rootView, id);
            if (audioSeekbar == null) {
                break missingId;
            }

            id = ViewIds.seek_bar;
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.seekbar_container;
            LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.seekbar_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.seekbar_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The binding is built only after all five lookups succeed, and the root must be a
            // FrameLayout.
            return new SeekbarPanelBinding((FrameLayout) rootView, audioSeekbar, seekBar, container,
                    recyclerView, titleText);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class SeekbarPanelBinding
