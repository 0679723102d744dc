/*
 * Binds the doodle layout: a LinearLayoutCompat root with five icons, a color selector, a shape
 * view, a canvas container, two rows and three seek bars. inflate builds the tree from
 * LayoutIds.doodle and optionally attaches it, then bind looks up thirteen children by ID in a
 * fixed chain and builds the binding only if all thirteen are found. Several fields receive views
 * whose IDs carry other names, so field names do not identify the IDs behind them; the lookups in
 * bind do. The root appears as toolbar and through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvaro.editor.simple.widgets.ColorSelectView;
import com.fenvaro.editor.simple.widgets.doodle.DoodleShapeView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DoodleBinding {
    /**
     * The root view itself, cast from the view passed to bind; it is not looked up by ID.
     */
    public final LinearLayoutCompat toolbar;
    /**
     * Filled from the view with ID ViewIds.closeIcon.
     */
    public final AppCompatImageView colorIcon;
    public final AppCompatImageView shapeIcon;
    public final AppCompatImageView undoIcon;
    /**
     * Filled from the view with ID ViewIds.redoIcon.
     */
    public final AppCompatImageView clearIcon;
    /**
     * Filled from the view with ID ViewIds.saveIcon.
     */
    public final AppCompatImageView eraseIcon;
    public final ColorSelectView colorSelector;
    /**
     * Filled from the view with ID ViewIds.doodleShape.
     */
    public final DoodleShapeView doodleShapeView;
    public final FrameLayout canvasContainer;
    /**
     * Filled from the view with ID ViewIds.toolRow.
     */
    public final LinearLayoutCompat optionsRow;
    public final LinearLayoutCompat sizeRow;
    /**
     * The three seek bars share one type and sit next to each other in the constructor, so an
     * argument swap there would compile and bind the wrong bars.
     */
    public final AppCompatSeekBar sizeSeekBar;
    public final AppCompatSeekBar widthSeekBar;
    public final AppCompatSeekBar opacitySeekBar;

    /**
     * Arguments must follow the order used in bind; the five image views and the three seek bars
     * cannot be told apart by the compiler.
     */
    public DoodleBinding(LinearLayoutCompat toolbar, AppCompatImageView colorIcon, AppCompatImageView shapeIcon, AppCompatImageView undoIcon, AppCompatImageView clearIcon, AppCompatImageView eraseIcon, ColorSelectView colorSelector, DoodleShapeView doodleShapeView, FrameLayout canvasContainer, LinearLayoutCompat optionsRow, LinearLayoutCompat sizeRow, AppCompatSeekBar sizeSeekBar, AppCompatSeekBar widthSeekBar, AppCompatSeekBar opacitySeekBar) {
        this.toolbar = toolbar;
        this.colorIcon = colorIcon;
        this.shapeIcon = shapeIcon;
        this.undoIcon = undoIcon;
        this.clearIcon = clearIcon;
        this.eraseIcon = eraseIcon;
        this.colorSelector = colorSelector;
        this.doodleShapeView = doodleShapeView;
        this.canvasContainer = canvasContainer;
        this.optionsRow = optionsRow;
        this.sizeRow = sizeRow;
        this.sizeSeekBar = sizeSeekBar;
        this.widthSeekBar = widthSeekBar;
        this.opacitySeekBar = opacitySeekBar;
    }

    public LinearLayoutCompat getRoot() {
        return toolbar;
    }

    /**
     * i always holds the ID of the lookup just tried, so the single throw at the end reports
     * whichever view stopped the chain. Views found before the failure are dropped.
     */
    public static DoodleBinding bind(View rootView) {
        int i = ViewIds.closeIcon;
        AppCompatImageView colorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (colorIcon != null) {
            i = ViewIds.shapeIcon;
            AppCompatImageView shapeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (shapeIcon != null) {
                i = ViewIds.undoIcon;
                AppCompatImageView undoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (undoIcon != null) {
                    i = ViewIds.redoIcon;
                    AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (clearIcon != null) {
                        i = ViewIds.saveIcon;
                        AppCompatImageView eraseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (eraseIcon != null) {
                            i = ViewIds.colorSelector;
                            ColorSelectView colorSelector = (ColorSelectView) ViewBindings.findChildViewById(rootView, i);
                            if (colorSelector != null) {
                                i = ViewIds.doodleShape;
                                DoodleShapeView doodleShapeView = (DoodleShapeView) ViewBindings.findChildViewById(rootView, i);
                                if (doodleShapeView != null) {
                                    i = ViewIds.canvasContainer;
                                    FrameLayout canvasContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (canvasContainer != null) {
                                        // The row found here is the one stored as optionsRow, not
                                        // a field named toolRow.
                                        i = ViewIds.toolRow;
                                        LinearLayoutCompat optionsRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                        if (optionsRow != null) {
                                            i = ViewIds.sizeRow;
                                            LinearLayoutCompat sizeRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                            if (sizeRow != null) {
                                                i = ViewIds.sizeSeekBar;
                                                AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                                                if (sizeSeekBar != null) {
                                                    i = ViewIds.widthSeekBar;
                                                    AppCompatSeekBar widthSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                                                    if (widthSeekBar != null) {
                                                        // Last lookup; reaching the return below means all
                                                        // thirteen children were found.
                                                        i = ViewIds.opacitySeekBar;
                                                        AppCompatSeekBar opacitySeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, i);
                                                        if (opacitySeekBar != null) {
                                                            return new DoodleBinding((LinearLayoutCompat) rootView, colorIcon, shapeIcon, undoIcon, clearIcon, eraseIcon, colorSelector, doodleShapeView, canvasContainer, optionsRow, sizeRow, sizeSeekBar, widthSeekBar, opacitySeekBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has everything up to sizeRow but no sizeSeekBar, i equals
        // ViewIds.sizeSeekBar here and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static DoodleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before bind runs, so a failing bind leaves an attached view
        // behind; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(LayoutIds.doodle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
