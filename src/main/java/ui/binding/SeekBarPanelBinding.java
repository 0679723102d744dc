/*
 * Binds the recycler_and_progress_bar tree, a RelativeLayout root with two image views, a
 * RelativeLayout, a seek bar and a text view, all of them required. inflate builds the tree and
 * passes it to bind. bind searches for the five children in a fixed order and throws a
 * NullPointerException naming the first one missing. The constructor only stores the references.
 * Three of the ids also appear in BubbleSeekBarPanelBinding, which casts them to the same types.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout/recycler_and_progress_bar (recycler_and_progress_bar).
 */
public final class SeekBarPanelBinding {
    public final RelativeLayout root;

    public final AppCompatImageView imgPause;
    public final AppCompatImageView imgPlay;
    public final RelativeLayout panelPlayer;
    /**
     * bind casts the view under ViewIds.progress to AppCompatSeekBar, so a plain ProgressBar there
     * throws ClassCastException.
     */
    public final AppCompatSeekBar progressBar;
    public final AppCompatTextView progressText;

    /**
     * Stores the six references without checks; use bind or inflate to get a binding whose fields
     * are all non-null.
     */
    public SeekBarPanelBinding(RelativeLayout root, AppCompatImageView imgPause, AppCompatImageView imgPlay, RelativeLayout panelPlayer, AppCompatSeekBar progressBar, AppCompatTextView progressText) {
        this.root = root;
        this.imgPause = imgPause;
        this.imgPlay = imgPlay;
        this.panelPlayer = panelPlayer;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The tree is inflated detached so the layout's own root comes back, and it is attached to
     * parent only when attachToParent is true.
     */
    public static SeekBarPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_and_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i is assigned before each search so that, when one returns null, the nested checks fall
     * through to the throw with the missing view's id still in i.
     */
    public static SeekBarPanelBinding bind(View rootView) {
        int i = ViewIds.img_close;
        AppCompatImageView imgPause = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (imgPause != null) {
            i = ViewIds.img_finish;
            AppCompatImageView imgPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (imgPlay != null) {
                i = ViewIds.recyc_sticker_list_box;
                RelativeLayout panelPlayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                if (panelPlayer != null) {
                    i = ViewIds.progress;
                    AppCompatSeekBar progressBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                    if (progressBar != null) {
                        i = ViewIds.progress_text;
                        AppCompatTextView progressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (progressText != null) {
                            // The cast of the root to RelativeLayout happens only here, after the
                            // last child is found.
                            return new SeekBarPanelBinding((RelativeLayout) rootView, imgPause, imgPlay, panelPlayer, progressBar, progressText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if only progressText is absent, i equals
        // ViewIds.progress_text, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
