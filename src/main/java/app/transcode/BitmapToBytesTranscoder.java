/*
 * Turns a Bitmap resource into a ByteArrayResource by compressing it, by default as JPEG at
 * quality 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import image.pipeline.Options;

import engine.Resource;

import resource.ByteArrayResource;

public class BitmapToBytesTranscoder implements ResourceTranscoder {
    public final int quality;

    public final Bitmap.CompressFormat format;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress(format, quality, os);
        // The source resource is recycled once its bytes are written, so callers must not use it
        // after transcode returns.
        resource.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
