/*
 * Binds the save result layout, fragment_save_finish, whose root must be a RelativeLayout. inflate
 * passes the inflated root to bind, which looks up five required children in order inside a
 * labeled block. Each step stores its id before searching, so the one throw after the block names
 * the first absent child. The finished binding implements ViewBinding and exposes its root through
 * getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.makeup.R;

/**
 * Binding for fragment_save_finish: the saved picture with back, done, home and share.
 */
public final class SaveFinishBinding implements ViewBinding {
    /**
     * Private; the only way to reach it is getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final ImageView previewImageView;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final TextView shareButton;

    private SaveFinishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView doneButton, @NonNull ImageView previewImageView,
            @NonNull TextView homeButton, @NonNull TextView shareButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.previewImageView = previewImageView;
        this.homeButton = homeButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only to get matching layout params; attaching happens
        // explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_save_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveFinishBinding bind(@NonNull View rootView) {
        int id;
        // Any break lands on the throw below with id set to the view just searched. Example: if
        // back and done exist but the preview does not, the message names save_finish_preview, and
        // home and share are never looked up.
        missingId: {
            id = R.id.save_finish_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.save_finish_done;
            TextView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            id = R.id.save_finish_preview;
            ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
            if (previewImageView == null) {
                break missingId;
            }
            id = R.id.save_finish_home;
            TextView homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }
            id = R.id.save_finish_share;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the RelativeLayout cast is the last
            // step that can fail.
            return new SaveFinishBinding((RelativeLayout) rootView, backButton, doneButton,
                    previewImageView, homeButton, shareButton);
        }
        // Only a break reaches this line, so id is always one of the five ids above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
