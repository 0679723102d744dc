/*
 * Wraps the card-item layout: a FrameLayout root holding a CardView, an image icon and a title
 * text view. inflate builds the layout and delegates to bind, which resolves each child in turn
 * and either returns a binding with all three or throws a NullPointerException naming the first id
 * not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    public final FrameLayout root;
    public final CardView card;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    public CardItemBinding(FrameLayout root, CardView card,
            AppCompatImageView icon, AppCompatTextView title) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this block leaves id
        // pointing at the view that was missing; the order card, icon, title decides which one is
        // reported when several are absent.
        missingId: {
            id = ViewIds.card_item_card;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ViewIds.card_item_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The title is looked up under the shared title_text id, which ToolbarFramesBinding
            // also uses, rather than an id with the card_item prefix.
            id = ViewIds.title_text;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CardItemBinding((FrameLayout) rootView, card, icon, title);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class CardItemBinding
