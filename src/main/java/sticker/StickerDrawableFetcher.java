/*
 * Loads one sticker as a Drawable for Glide, reading a file at the sticker path when it exists and
 * an app asset otherwise. loadData decodes SVG stickers through an XML pull parser and other
 * stickers as bitmaps, optionally downsampled toward the requested size, then reports the drawable
 * or a failure to the callback. The opened stream is kept in a field so b can close it afterwards.
 */
package sticker;

import Ij.E_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Xml;

import app.util.BitmapDecodeUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.fenvaro.editor.simple.data.StickerParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import pi.t_2;

public final class StickerDrawableFetcher implements DataFetcher {
    public final Context context;
    public final StickerParameter sticker;
    public final int width;
    public final int height;
    /**
     * Set only by loadData and still null if loading stopped before opening, which b tolerates.
     */
    public InputStream stream;

    public StickerDrawableFetcher(Context context, StickerParameter sticker, int width, int height) {
        t_2.g(context, "context");
        t_2.g(sticker, "stickerLayerItem");
        this.context = context;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
    }

    @Override
    public Class a() {
        return Drawable.class;
    }

    @Override
    public void b() {
        try {
            InputStream inputStream = stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public m3.a_2 d() {
        return m3.a_2.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            t_2.g(priority, "priority");
            t_2.g(callback, "callback");
            // TextUtils.isEmpty also treats a null path as empty, so both fail through the
            // callback rather than by throwing.
            if (TextUtils.isEmpty(sticker.getPath())) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Sticker path must not empty");
                callback.onLoadFailed(illegalArgumentException);
            } else {
                Drawable drawable;
                File file = new File(sticker.getPath());
                // An existing file wins over an asset; otherwise the asset name comes from E_2.G0
                // applied to the path and the asset prefix.
                stream = file.exists() ? new FileInputStream(file) :
                        context.getAssets().open(E_2.G0(sticker.getPath(), "file:///android_asset/"));
                if (sticker.isSvg()) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(stream, "UTF-8");
                    drawable = ff.b_2.c(parser, true);
                } else {
                    InputStream inputStream = stream;
                    t_2.d(inputStream);
                    BitmapFactory.Options options = null;
                    byte[] data = li.a_2.c(inputStream);
                    // With both target sizes positive, a bounds-only decode reads the dimensions
                    // first so the sample size is known before the real decode; a zero or negative
                    // size decodes at full resolution with null options.
                    if (width > 0 && height > 0) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = BitmapDecodeUtils.calculateInSampleSize(options, width, height);
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    // A null bitmap, from bytes that cannot be decoded, becomes the generic load
                    // failed error below.
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(null, bitmap);
                    } else {
                        drawable = null;
                    }
                }
                if (drawable != null) {
                    // e.g. a request of 200 by 100 sets bounds from 0,0 to 200,100 whatever the
                    // decoded pixel size.
                    if (width > 0 && height > 0) {
                        drawable.setBounds(new Rect(0, 0, width, height));
                    }
                    callback.onDataReady(drawable);
                } else {
                    Exception exception = new Exception("load failed");
                    callback.onLoadFailed(exception);
                }
            }
        } catch (Throwable throwable) {
            // Failures to open or decode, such as a missing asset, propagate to the caller instead
            // of reaching the callback.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
