package image.pipeline;

import android.content.Context;

import image.pipeline.f_2;
import o3.y_2;

/**
 * An interface for transforming a resource into another resource.
 */
public interface Transformation extends f_2 {
    /**
     * Apply transformation.
     *
     * @param context   The context to use for the transformation.
     * @param resource  The resource to transform.
     * @param outWidth  The target width.
     * @param outHeight The target height.
     */
    y_2 transform(Context context, y_2 resource, int outWidth, int outHeight);
}
