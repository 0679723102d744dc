/*
 * Holds direct references to the five child views of an inflated template grid cell, so callers
 * skip repeated lookups. inflate builds the view tree from the layout, adds it to the parent only
 * when asked, and hands it to bind. bind looks up each child by id, rejects a tree that lacks any
 * of them, and wraps the root and children in one holder whose fields never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvaro.camera.makeup.app.R;

/**
 * View binding for layout template_item: a template's cover, title, like count, duration and
 * slot info.
 */
public final class TemplateItemBinding {
    private final LinearLayout rootView;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView likeCountText;
    public final TextView durationText;
    public final TextView infoText;

    /**
     * Private, so instances come only from bind, which has already checked every child view for
     * null.
     */
    private TemplateItemBinding(LinearLayout rootView, ImageView coverImage, TextView titleText,
            TextView likeCountText, TextView durationText, TextView infoText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.likeCountText = likeCountText;
        this.durationText = durationText;
        this.infoText = infoText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TemplateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply the root's layout params,
        // while the addView below decides attachment; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TemplateItemBinding bind(View rootView) {
        // findViewById searches the root and all its descendants, so each id must be unique within
        // the layout.
        ImageView coverImage = rootView.findViewById(R.id.template_item_cover);
        TextView titleText = rootView.findViewById(R.id.template_item_title);
        TextView likeCountText = rootView.findViewById(R.id.template_item_like_count);
        TextView durationText = rootView.findViewById(R.id.template_item_duration);
        TextView infoText = rootView.findViewById(R.id.template_item_info);
        // One check covers all five views, so the message does not say which one is absent.
        if (coverImage == null || titleText == null || likeCountText == null || durationText == null
                || infoText == null) {
            throw new NullPointerException("template_item lacks one of its views");
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new TemplateItemBinding((LinearLayout) rootView, coverImage, titleText, likeCountText,
                durationText, infoText);
    }
}
