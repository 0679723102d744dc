/*
 * Wraps the recycler_and_bubble_progress_bar view tree in one object that holds a typed reference
 * to the root and to five required children. inflate builds the tree from the layout and hands it
 * to bind, and bind can also be called on its own with a tree inflated elsewhere. bind searches
 * for the children one at a time and stops at the first one that is absent, throwing a
 * NullPointerException that names that view's resource. The constructor only stores the references
 * it receives.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.slideshow.editor.ui.widget.BubbleSeekBar;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Binding for layout/recycler_and_bubble_progress_bar (recycler_and_bubble_progress_bar). */
public final class BubbleSeekBarPanelBinding {
    /**
     * The layout's own root, cast from the view passed to bind; if that view is not a
     * RelativeLayout, bind throws ClassCastException, but only after all five children are found.
     */
    public final RelativeLayout root;

    public final AppCompatImageView closeIcon;
    public final AppCompatImageView previewIcon;
    public final AppCompatImageView playIcon;
    public final RelativeLayout controlPanel;
    public final BubbleSeekBar seekBar;

    /**
     * Stores the references as given and checks none of them; only bind guarantees that every one
     * is non-null.
     */
    public BubbleSeekBarPanelBinding(RelativeLayout root, AppCompatImageView closeIcon, AppCompatImageView previewIcon, AppCompatImageView playIcon, RelativeLayout controlPanel, BubbleSeekBar seekBar) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.previewIcon = previewIcon;
        this.playIcon = playIcon;
        this.controlPanel = controlPanel;
        this.seekBar = seekBar;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout's root rather than
     * parent, while a non-null parent still supplies the layout params; the root is added by hand
     * only when attachToParent is set, and that case needs a non-null parent.
     */
    public static BubbleSeekBarPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_and_bubble_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step assigns its id to i before searching, so when a search returns null the nested
     * checks fall through with i still holding the missing view's id;
     * ViewBindings.findChildViewById searches below rootView, never rootView itself.
     */
    public static BubbleSeekBarPanelBinding bind(View rootView) {
        int i = ViewIds.img_close;
        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (closeIcon != null) {
            i = ViewIds.img_finish;
            AppCompatImageView previewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (previewIcon != null) {
                i = ViewIds.img_play;
                AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (playIcon != null) {
                    // RecyclerPanelBinding and SeekBarPanelBinding also look up this id, and both
                    // cast the match to RelativeLayout.
                    i = ViewIds.recyc_sticker_list_box;
                    RelativeLayout controlPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (controlPanel != null) {
                        i = ViewIds.seek;
                        BubbleSeekBar seekBar = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, i);
                        if (seekBar != null) {
                            return new BubbleSeekBarPanelBinding((RelativeLayout) rootView, closeIcon, previewIcon, playIcon, controlPanel, seekBar);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; if for example only seekBar is absent, i
        // equals ViewIds.seek and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
