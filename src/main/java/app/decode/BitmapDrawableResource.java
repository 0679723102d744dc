/*
 * Adapts a resource holding a Bitmap into one that hands out a BitmapDrawable. Size, recycling and
 * initialization are delegated to the wrapped resource. The wrap factory and the constructor are
 * the two ways in. get, getSize, recycle and initialize all read the resource kept in the
 * resourceClass field, while the Resources in size is used only to build the drawable.
 */
package app.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource that wraps a {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources size;
    public final Resource resourceClass;

    public static Resource wrap(Resources resources, Resource bitmapResource) {
        // A null bitmap resource yields null instead of a wrapper, whereas the constructor rejects
        // null through checkNotNull.
        if (bitmapResource == null) {
            return null;
        }

        return new BitmapDrawableResource(resources, bitmapResource);
    }

    public BitmapDrawableResource(Resources resources, Resource bitmapResource) {
        size = (Resources) Preconditions.checkNotNull(resources);
        resourceClass = (Resource) Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Each call builds a new drawable around the bitmap that the wrapped resource returns.
        return new BitmapDrawable(size, (Bitmap) resourceClass.get());
    }

    @Override
    public int getSize() {
        return resourceClass.getSize();
    }

    @Override
    public void recycle() {
        resourceClass.recycle();
    }

    @Override
    public void initialize() {
        if (resourceClass instanceof Initializable) {
            ((Initializable) resourceClass).initialize();
        }
    }
}
