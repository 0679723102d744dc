/*
 * Receives the drawable produced by an ImageItem2 Glide request and installs it on its owner. The
 * drawable takes the owner's rectangle as its bounds and the owner's layout and transform are
 * refreshed. The shape is re-notified when fitAfterLoad is set, and the optional callback runs
 * last.
 */
package app.shape;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTarget extends CustomTarget {
    public final boolean fitAfterLoad;
    public final Runnable onLoaded;
    public final ImageItem2 owner;

    public ImageTarget(ImageItem2 owner, boolean fitAfterLoad, Runnable onLoaded) {
        this.owner = owner;
        this.fitAfterLoad = fitAfterLoad;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        setDrawableResource((Drawable) resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    public void setDrawableResource(Drawable resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        ImageItem2.setDrawable(this.owner, resource);
        Drawable drawable = ImageItem2.getDrawable(this.owner);
        Intrinsics.checkNotNull(drawable);
        drawable.setBounds((int) this.owner.getRect().left, (int) this.owner.getRect().top, (int) this.owner.getRect().right, (int) this.owner.getRect().bottom);
        ImageItem2.refreshLayout(this.owner);
        ImageItem2.notifyChanged(this.owner);
        if (this.fitAfterLoad) {
            this.owner.notifyShapeChanged();
        }
        Runnable onLoaded = this.onLoaded;
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
