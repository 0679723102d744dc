/*
 * Turns a Drawable resource into whatever the two wrapped transcoders produce, choosing by the
 * drawable's runtime type: a BitmapDrawable goes to the bitmap transcoder and a GifDrawable to the
 * gif transcoder.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.decode.BitmapResource;

import gif.GifDrawable;

import image.pipeline.Options;

import engine.Resource;

import pool.BitmapPool;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final ResourceTranscoder bitmapTranscoder;
    public final ResourceTranscoder gifTranscoder;
    public final BitmapPool bitmapPool;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder,
                              ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable)toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is rewrapped as a BitmapResource with the pool, so bitmapTranscoder
            // receives a resource holding the Bitmap rather than the drawable.
            return this.bitmapTranscoder.transcode(BitmapResource.wrap(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
        }
        // The GifDrawable resource is passed on unchanged; any other Drawable type yields null
        // rather than an exception.
        return drawable instanceof GifDrawable ? this.gifTranscoder.transcode(DrawableTranscoder.passThrough(toTranscode), options) : null;
    }

    public static Resource passThrough(Resource throughResource) {
        return throughResource;
    }
}
