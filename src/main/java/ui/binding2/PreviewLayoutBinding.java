/*
 * Binds a preview layout to typed fields. inflate expands the layout and can add it to a parent,
 * then bind looks up six child views by id in a fixed order and returns a binding that holds them
 * with the root. If a lookup fails, bind stops and throws naming the missing id, so a binding
 * produced by bind never holds a null view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class PreviewLayoutBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView leftImage;

    public final AppCompatImageView rightImage;

    public final ConstraintLayout container;

    public final VideoView videoView;

    public final SubsamplingScaleImageView photoView;

    public final AppCompatImageView overlayImage;

    /**
     * Parameter order differs from field declaration order, with container last; all values are
     * stored as passed.
     */
    public PreviewLayoutBinding(ConstraintLayout root,
                                AppCompatImageView leftImage, AppCompatImageView rightImage,
                                VideoView videoView, SubsamplingScaleImageView photoView,
                                AppCompatImageView overlayImage, ConstraintLayout container) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.videoView = videoView;
        this.photoView = photoView;
        this.overlayImage = overlayImage;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false still applies the parent's layout params,
        // and the optional addView then attaches the root. An attachToParent of true needs a
        // non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewLayoutBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is reported if it is missing
        int id = ViewIds.firstViewId;
        // Each cast assumes the found view has the declared type; a view of another type throws
        // ClassCastException rather than the missing-view error.
        AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = ViewIds.secondViewId;
            AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                id = ViewIds.thirdViewId;
                VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
                if (videoView != null) {
                    id = ViewIds.fourthViewId;
                    SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
                    if (photoView != null) {
                        id = ViewIds.fifthViewId;
                        AppCompatImageView overlayImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (overlayImage != null) {
                            id = ViewIds.sixthViewId;
                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                // rootView itself must be a ConstraintLayout for this cast to
                                // succeed.
                                return new PreviewLayoutBinding(
                                        (ConstraintLayout) rootView,
                                        leftImage,
                                        rightImage,
                                        videoView,
                                        photoView,
                                        overlayImage,
                                        container);
                            }
                        }
                    }
                }
            }
        }
        // Example: if both images are found but the video view is not, id equals thirdViewId and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
