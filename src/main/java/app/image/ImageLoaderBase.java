/*
 * Abstract base whose configure hook receives a Glide instance and a Registry but does nothing.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class ImageLoaderBase {

    public void configure(Context context, Glide builder, Registry options) {}

}
