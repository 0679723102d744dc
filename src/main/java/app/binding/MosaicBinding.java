/*
 * Binds the mosaic layout: a RelativeLayout root with four image icons, a tool row, a
 * MosaicSelectView, a strength seek bar and a bottom panel. inflate builds it from
 * LayoutIds.mosaic, attaches it when requested and delegates to bind. bind resolves the eight
 * children in a fixed order and returns a binding only when every one exists, otherwise one
 * exception names the first ID not found. Fields are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvaro.editor.simple.widgets.MosaicSelectView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MosaicBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; getRoot returns this same object.
     */
    public final RelativeLayout root;
    /**
     * The four icons share one type, so their identity comes only from the IDs used in bind.
     */
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView undoIcon;
    public final AppCompatImageView redoIcon;
    public final AppCompatImageView saveIcon;
    public final LinearLayoutCompat toolRow;
    public final MosaicSelectView mosaicView;
    public final AppCompatSeekBar strengthSeekBar;
    public final RelativeLayout bottomPanel;

    /**
     * Parameter order must match the order in bind; four same-typed image views would accept a
     * swap silently.
     */
    public MosaicBinding(RelativeLayout root, AppCompatImageView closeIcon, AppCompatImageView undoIcon, AppCompatImageView redoIcon, AppCompatImageView saveIcon, LinearLayoutCompat toolRow, MosaicSelectView mosaicView, AppCompatSeekBar strengthSeekBar, RelativeLayout bottomPanel) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.undoIcon = undoIcon;
        this.redoIcon = redoIcon;
        this.saveIcon = saveIcon;
        this.toolRow = toolRow;
        this.mosaicView = mosaicView;
        this.strengthSeekBar = strengthSeekBar;
        this.bottomPanel = bottomPanel;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each lookup is nested inside the check of the previous one, so at most one absent view is
     * reported. Example: without a saveIcon view, i equals ViewIds.saveIcon at the throw and
     * toolRow onward is skipped.
     */
    public static MosaicBinding bind(View rootView) {
        int i = ViewIds.closeIcon;
        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (closeIcon != null) {
            i = ViewIds.undoIcon;
            AppCompatImageView undoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (undoIcon != null) {
                i = ViewIds.redoIcon;
                AppCompatImageView redoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (redoIcon != null) {
                    i = ViewIds.saveIcon;
                    AppCompatImageView saveIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (saveIcon != null) {
                        i = ViewIds.toolRow;
                        LinearLayoutCompat toolRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                        if (toolRow != null) {
                            // Cast to MosaicSelectView; a view of another type with this ID throws
                            // ClassCastException.
                            i = ViewIds.mosaicView;
                            MosaicSelectView mosaicView = (MosaicSelectView) ViewBindings.findChildViewById(rootView, i);
                            if (mosaicView != null) {
                                i = ViewIds.strengthSeekBar;
                                AppCompatSeekBar strengthSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                                if (strengthSeekBar != null) {
                                    // Last lookup; the binding is built only after this succeeds.
                                    i = ViewIds.bottomPanel;
                                    RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (bottomPanel != null) {
                                        return new MosaicBinding((RelativeLayout) rootView, closeIcon, undoIcon, redoIcon, saveIcon, toolRow, mosaicView, strengthSeekBar, bottomPanel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into a readable name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MosaicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is attached before bind checks it, so a failed bind leaves the view inside
        // parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.mosaic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
