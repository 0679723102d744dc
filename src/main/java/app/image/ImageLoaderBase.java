package app.image;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;

/**
 * Base for image loader setup that subclasses extend; the class itself adds no behaviour.
 */
public abstract class ImageLoaderBase {

    /**
     * Does nothing by default; subclasses override it to change settings.
     */
    public void configure(Context context, b_2 builder, j_2 options) {}

}
