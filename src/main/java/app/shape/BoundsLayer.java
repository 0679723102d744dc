package app.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The collage background: a colour, a drawable resource, decoded image bytes or a (blurred) image
 * stretched over the whole surface. It is not touchable, and its width and height are the size of
 * the surface it was made for.
 */
public class BoundsLayer extends BaseItem {
    private Drawable drawable;

    public BoundsLayer(Context context, Drawable drawable, float width, float height) {
        super(0.5f, 0.5f, width, height);
        this.drawable = drawable;
        setFlags(FLAG_SHOWN);
    }

    public BoundsLayer(Context context, int resource, float width, float height) {
        this(context, ContextCompat.getDrawable(context, resource), width, height);
    }

    public BoundsLayer(int color, float width, float height) {
        this(null, new ColorDrawable(color), width, height);
    }

    public BoundsLayer(Context context, byte[] bytes, float width, float height) {
        this(context, decode(context, bytes), width, height);
    }

    private static Drawable decode(Context context, byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? new ColorDrawable(0xFFFFFFFF) : new BitmapDrawable(context.getResources(), bitmap);
    }

    public final Drawable getDrawable() {
        return drawable;
    }

    public final void setColorBackground(int color) {
        drawable = new ColorDrawable(color);
        invalidateItem();
    }

    public final void setResourceBackground(Context context, int resource) {
        drawable = ContextCompat.getDrawable(context, resource);
        invalidateItem();
    }

    /**
     * Loads the image (a path, uri or any Glide model) at the layer's size, blurred when a
     * transformation is given, and shows it once it has loaded.
     */
    public final void setBlurBackground(Context context, Object source, @Nullable Transformation<Bitmap> transformation) {
        RequestBuilder<Drawable> request = Glide.with(context).load(source);
        if (transformation != null) {
            request = request.apply(RequestOptions.bitmapTransform(transformation));
        }
        int w = Math.max(1, Math.round(getWidth()));
        int h = Math.max(1, Math.round(getHeight()));
        request.override(w, h).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                drawable = resource;
                invalidateItem();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void drawContent(Canvas canvas) {
        Drawable d = drawable;
        if (d == null) return;
        d.setBounds(Math.round(getLeft()), Math.round(getTop()), Math.round(getRight()), Math.round(getBottom()));
        d.draw(canvas);
    }
}
