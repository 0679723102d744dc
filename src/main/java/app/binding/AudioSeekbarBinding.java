/*
 * Binds the LayoutIds.audioSeekbar layout, whose root is a FrameLayout. inflate expands the
 * layout, attaches it only when asked, then calls bind. bind finds an AudioLineSeekbar, a volume
 * AppCompatSeekBar, a LinearLayoutCompat container, a RecyclerView and a title text view by ID,
 * and stores them with the root. A missing view stops binding with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import com.fenvaro.editor.simple.widgets.music.AudioLineSeekbar;
import androidx.viewbinding.ViewBindings;

public final class AudioSeekbarBinding {
    public final LinearLayoutCompat container;
    public final AudioLineSeekbar audioSeekbar;
    public final RecyclerView recyclerView;
    public final AppCompatSeekBar volumeBar;
    public final AppCompatTextView titleText;
    public final FrameLayout root;

    public AudioSeekbarBinding(FrameLayout root, AudioLineSeekbar audioSeekbar, AppCompatSeekBar volumeBar, LinearLayoutCompat container, RecyclerView recyclerView, AppCompatTextView titleText) {
        this.root = root;
        this.audioSeekbar = audioSeekbar;
        this.volumeBar = volumeBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Lookups run in a fixed order, and each one is nested inside the previous null check. i is
     * overwritten with the ID about to be searched, so when a lookup fails, i holds exactly that
     * ID and later views are never searched. Example: if audioSeekbar and volumeBar are found but
     * container is not, the error names ViewIds.container and recyclerView is not looked up.
     */
    public static AudioSeekbarBinding bind(View rootView) {
        int i = ViewIds.audioSeekbar;
        AudioLineSeekbar audioLineSeekbar = (AudioLineSeekbar) ViewBindings.findChildViewById(rootView, i);
        if (audioLineSeekbar != null) {
            i = ViewIds.volumeBar;
            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
            if (appCompatSeekBar != null) {
                i = ViewIds.container;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                if (linearLayoutCompat != null) {
                    i = ViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (recyclerView != null) {
                        // The titleText field is filled from ViewIds.audioTitleText, not from an
                        // ID named titleText.
                        i = ViewIds.audioTitleText;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (appCompatTextView != null) {
                            // Arguments follow the constructor's parameter order, not the field
                            // declaration order: audioSeekbar, volumeBar, container, recyclerView,
                            // titleText.
                            return new AudioSeekbarBinding((FrameLayout) rootView, audioLineSeekbar, appCompatSeekBar, linearLayoutCompat, recyclerView, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static AudioSeekbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent passed but attaching turned off, then adds the root itself when
        // asked. bind therefore runs after addView, so a missing view still throws after the root
        // is attached. A true flag needs a non-null parent.
        View root = inflater.inflate(LayoutIds.audioSeekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
