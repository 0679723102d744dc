/*
 * Binds the main editor screen: a RelativeLayout root plus twenty-three child views covering a
 * header with title, top, preview, bottom and tool containers, undo/redo/save icons, apply and
 * cancel buttons, filter, sticker, text and brush panels with their lists, and four text views.
 * inflate builds the tree from LayoutIds.mainEditor, optionally attaches it, and hands it to bind.
 * bind walks a nested chain of ID lookups and builds the binding only when all twenty-three are
 * found. Afterwards callers read views through the final fields; getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MainEditorBinding {
    /**
     * The root passed to bind, cast to RelativeLayout rather than found by ID.
     */
    public final RelativeLayout root;
    public final LinearLayoutCompat header;
    public final AppCompatTextView titleText;
    /**
     * Three frame containers sit among these fields; bind resolves them separately by the IDs
     * topContainer, bottomContainer and toolContainer.
     */
    public final FrameLayout topContainer;
    public final RelativeLayout previewLayer;
    public final FrameLayout bottomContainer;
    public final RelativeLayout controlPanel;
    /**
     * The undo, redo and save controls are typed as image views, while apply and cancel below are
     * buttons; a layout that swaps those types fails with ClassCastException in bind.
     */
    public final AppCompatImageView undoButton;
    public final AppCompatImageView redoButton;
    public final AppCompatImageView saveButton;
    public final AppCompatButton applyButton;
    public final AppCompatButton cancelButton;
    public final FrameLayout toolContainer;
    /**
     * Filter, sticker and text panels each come with their own RecyclerView field; brushPanel has
     * no list paired with it.
     */
    public final RelativeLayout filterPanel;
    public final RecyclerView filterList;
    public final RelativeLayout stickerPanel;
    public final RecyclerView stickerList;
    public final RelativeLayout textPanel;
    public final RecyclerView textList;
    public final RelativeLayout brushPanel;
    /**
     * Four text views with one shared type; only the IDs used in bind separate them.
     */
    public final AppCompatTextView hintText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView counterText;

    /**
     * Many arguments share a type, such as five RelativeLayouts, three RecyclerViews and five text
     * views, so the compiler cannot catch a misordered call; the order here must match the call in
     * bind.
     */
    public MainEditorBinding(RelativeLayout root, LinearLayoutCompat header, AppCompatTextView titleText, FrameLayout topContainer, RelativeLayout previewLayer, FrameLayout bottomContainer, RelativeLayout controlPanel, AppCompatImageView undoButton, AppCompatImageView redoButton, AppCompatImageView saveButton, AppCompatButton applyButton, AppCompatButton cancelButton, FrameLayout toolContainer, RelativeLayout filterPanel, RecyclerView filterList, RelativeLayout stickerPanel, RecyclerView stickerList, RelativeLayout textPanel, RecyclerView textList, RelativeLayout brushPanel, AppCompatTextView hintText, AppCompatTextView valueText, AppCompatTextView statusText, AppCompatTextView counterText) {
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.topContainer = topContainer;
        this.previewLayer = previewLayer;
        this.bottomContainer = bottomContainer;
        this.controlPanel = controlPanel;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.toolContainer = toolContainer;
        this.filterPanel = filterPanel;
        this.filterList = filterList;
        this.stickerPanel = stickerPanel;
        this.stickerList = stickerList;
        this.textPanel = textPanel;
        this.textList = textList;
        this.brushPanel = brushPanel;
        this.hintText = hintText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.counterText = counterText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is header, titleText, topContainer, previewLayer, bottomContainer,
     * controlPanel, the three icons, the two buttons, toolContainer, each panel followed by its
     * list, brushPanel, then the four text views. Each ID is stored in i before it is searched, so
     * the first view not found stops the chain and is named in the exception.
     */
    public static MainEditorBinding bind(View rootView) {
        int i = ViewIds.header;
        LinearLayoutCompat header = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
        if (header != null) {
            i = ViewIds.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                i = ViewIds.topContainer;
                FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (topContainer != null) {
                    i = ViewIds.previewLayer;
                    RelativeLayout previewLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (previewLayer != null) {
                        i = ViewIds.bottomContainer;
                        FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                        if (bottomContainer != null) {
                            // Cast to RelativeLayout; a view with this ID of another type throws
                            // ClassCastException before the remaining IDs are tried.
                            i = ViewIds.controlPanel;
                            RelativeLayout controlPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                            if (controlPanel != null) {
                                i = ViewIds.undoButton;
                                AppCompatImageView undoButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                if (undoButton != null) {
                                    i = ViewIds.redoButton;
                                    AppCompatImageView redoButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (redoButton != null) {
                                        i = ViewIds.saveButton;
                                        AppCompatImageView saveButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (saveButton != null) {
                                            // Cast to AppCompatButton, unlike the three image
                                            // views above it.
                                            i = ViewIds.applyButton;
                                            AppCompatButton applyButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
                                            if (applyButton != null) {
                                                i = ViewIds.cancelButton;
                                                AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
                                                if (cancelButton != null) {
                                                    i = ViewIds.toolContainer;
                                                    FrameLayout toolContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (toolContainer != null) {
                                                        // Each panel is resolved before its list, so an
                                                        // absent panel is reported even when its list would
                                                        // have been found.
                                                        i = ViewIds.filterPanel;
                                                        RelativeLayout filterPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (filterPanel != null) {
                                                            i = ViewIds.filterList;
                                                            RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                            if (filterList != null) {
                                                                i = ViewIds.stickerPanel;
                                                                RelativeLayout stickerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (stickerPanel != null) {
                                                                    i = ViewIds.stickerList;
                                                                    RecyclerView stickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (stickerList != null) {
                                                                        i = ViewIds.textPanel;
                                                                        RelativeLayout textPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textPanel != null) {
                                                                            i = ViewIds.textList;
                                                                            RecyclerView textList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textList != null) {
                                                                                // No list lookup follows this panel; the chain moves
                                                                                // straight to the text views.
                                                                                i = ViewIds.brushPanel;
                                                                                RelativeLayout brushPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (brushPanel != null) {
                                                                                    i = ViewIds.hintText;
                                                                                    AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (hintText != null) {
                                                                                        i = ViewIds.valueText;
                                                                                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (valueText != null) {
                                                                                            i = ViewIds.statusText;
                                                                                            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (statusText != null) {
                                                                                                // Last lookup; once it succeeds every argument of
                                                                                                // the constructor is non-null.
                                                                                                i = ViewIds.counterText;
                                                                                                AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (counterText != null) {
                                                                                                    // Arguments are passed in the same order the views
                                                                                                    // were found, which is also the constructor's
                                                                                                    // parameter order.
                                                                                                    return new MainEditorBinding((RelativeLayout) rootView, header, titleText, topContainer, previewLayer, bottomContainer, controlPanel, undoButton, redoButton, saveButton, applyButton, cancelButton, toolContainer, filterPanel, filterList, stickerPanel, stickerList, textPanel, textList, brushPanel, hintText, valueText, statusText, counterText);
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
        // Example: if filterList is absent, i equals ViewIds.filterList here and stickerPanel and
        // the later IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MainEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters at inflation, but the view is not attached until
        // the flag is checked below.
        View root = inflater.inflate(LayoutIds.mainEditor, parent, false);
        // Attaching happens before bind validates the tree, so a failing bind leaves the root
        // inside parent; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
