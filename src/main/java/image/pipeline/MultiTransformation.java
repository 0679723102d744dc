/*
 * Chains transformations into one. The constructor fixes a non-empty, ordered list, and transform
 * feeds each step's output into the next step and recycles the intermediate resources. The cache
 * key, equality and hash all come from that same ordered list, so the same transformations in
 * another order form a different key.
 */
package image.pipeline;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that applies one or more transformations of type
 * {@link Transformation} in the order provided.
 */
public class MultiTransformation implements Transformation {

    public final Collection<Transformation> transformations;

    /**
     * Rejects an empty argument list. Arrays.asList wraps the array as a fixed-size list backed by
     * that array.
     */
    public MultiTransformation(Transformation... transformationGroup) {
        if (transformationGroup.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        transformations = Arrays.asList(transformationGroup);
    }

    @Override
    public Resource transform(Context context, Resource bitmapResource, int outWidth, int outHeight) {
        Resource previous = bitmapResource;
        Resource transformed = previous;

        for (Transformation transformation : transformations) {
            // With steps A then B, B receives A's output. A's output is recycled after B runs,
            // unless B returned that same object or A's output is the original input.
            transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Intermediate results are released; the input and the new result are kept.
            if (previous != null && !previous.equals(bitmapResource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        return transformed;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Transformation transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
