/*
 * Wraps a layout whose root view is itself a ColorItem, so there are no child lookups. inflate
 * expands LayoutIds.colorItem, attaches it to the parent only when asked, and bind casts the root
 * into the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources6.LayoutIds;
import com.fenvaro.editor.simple.widgets.ColorItem;

public final class ColorItemBinding {
    public final ColorItem root;

    public ColorItemBinding(ColorItem rootView) {
        this.root = rootView;
    }

    public static ColorItemBinding bind(View rootView) {
        // A null rootView is rejected with a NullPointerException whose text is rootView. A root
        // that is not a ColorItem fails the cast instead.
        if (rootView != null) {
            return new ColorItemBinding((ColorItem) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.colorItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ColorItem getRoot() {
        return this.root;
    }
}
