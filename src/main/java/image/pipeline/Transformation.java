package image.pipeline;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming a resource into another resource.
 */
public interface Transformation extends Key {
    /**
     * Apply transformation.
     *
     * @param context   The context to use for the transformation.
     * @param resource  The resource to transform.
     * @param outWidth  The target width.
     * @param outHeight The target height.
     */
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
