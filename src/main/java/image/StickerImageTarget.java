package image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for the sticker shop's group images: shows the loaded drawable, and keeps the
 * image the view already has when the load fails.
 */
public class StickerImageTarget extends CustomViewTarget<ImageView, Drawable> {

    public StickerImageTarget(@NonNull ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        getView().setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (errorDrawable != null) {
            getView().setImageDrawable(errorDrawable);
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        getView().setImageDrawable(placeholder);
    }
}
