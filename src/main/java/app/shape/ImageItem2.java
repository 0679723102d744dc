/*
 * An image shape item that sizes its box from an image's pixel dimensions and then loads the image
 * asynchronously with Glide. Each constructor and loadImage follow the same sequence: read the
 * source width and height from the file header, the byte array header or the drawable's intrinsic
 * size, swap them for EXIF-rotated files, resize the rectangle with resizeTo, and refresh layout
 * and transform. The sequence ends by requesting a drawable sized to the box, enlarged when the
 * box area is below maxSize squared. The request ends in an ImageTarget, which installs the
 * drawable, matches its bounds to the rectangle and refreshes the item; until then drawItemContent
 * draws nothing.
 */
package app.shape;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.exifinterface.media.ExifInterface;

import app.layout.GeometryMath;
import app.res.Dimens;

import com.bumptech.glide.Glide;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem2 extends ShapeItem {
    /**
     * Null until a Glide request delivers; drawing and bound updates skip it while it is null.
     */
    public Drawable drawable;
    /**
     * Selects fitInside over fitOutside in resizeTo.
     */
    public boolean keepAspect;
    /**
     * Lower limit in pixels for the Glide request size. The byte array and drawable constructors
     * leave it at 0, so their requests use the box size unchanged.
     */
    public int maxSize;
    /**
     * Source file path; the byte array and drawable constructors set it to an empty string.
     */
    public String path;

    /**
     * Static bridges through which ImageTarget and this class reach the item's members.
     */
    public static final void applySize(ImageItem2 item, float w, float h, float drawableW, float drawableH, boolean keepAspect) {
        item.resizeTo(w, h, drawableW, drawableH, keepAspect);
    }

    public static final Drawable getDrawable(ImageItem2 item) {
        return item.drawable;
    }

    public static final int maxSizeOf(ImageItem2 item) {
        return item.maxSize;
    }

    public static final RectF rectOf(ImageItem2 item) {
        return item.getRect();
    }

    public static final void refreshLayout(ImageItem2 item) {
        item.updateLayout();
    }

    public static final void notifyChanged(ImageItem2 item) {
        item.refreshTransform();
    }

    public static final void setDrawable(ImageItem2 item, Drawable drawable) {
        item.drawable = drawable;
    }

    /**
     * Fills in default arguments selected by mask bits: bit 4 sets fitAfterLoad to true and bit 8
     * clears onLoaded. The marker argument is ignored.
     */
    public static void loadImageDefault$default(ImageItem2 item, Context context, String path, boolean fitAfterLoad, Runnable onLoaded, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            fitAfterLoad = true;
        }
        if ((mask & 8) != 0) {
            onLoaded = null;
        }
        item.loadImage(context, path, fitAfterLoad, onLoaded);
    }

    @Override
    public void updateDrawableBounds() {
        // Calls super first so the rectangle is current before the drawable bounds copy it; the
        // int casts truncate the float edges toward zero.
        super.updateDrawableBounds();
        Drawable drawable = this.drawable;
        if (drawable != null) {
            drawable.setBounds((int) getRect().left, (int) getRect().top, (int) getRect().right, (int) getRect().bottom);
        }
    }

    @Override
    public void drawItemContent(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = this.drawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    /**
     * Writes the fitted size into size[0] and size[1] and keeps the top-left corner. When the
     * rectangle was not empty, it then moves the rectangle back so its centre stays put. For
     * example, a 0,0,100,100 box resized to 200 by 100 becomes 0,0,200,100 and is shifted by -50,0
     * to -50,0,150,100, keeping its centre at 50,50. An empty box instead grows from its top-left
     * corner.
     */
    public final void resizeTo(float w, float h, float drawableW, float drawableH, boolean keepAspect) {
        float[] size = new float[2];
        if (keepAspect) {
            GeometryMath.INSTANCE.fitInside(w, h, drawableW, drawableH, size);
        } else {
            GeometryMath.INSTANCE.fitOutside(w, h, drawableW, drawableH, size);
        }
        float centerX = getRect().centerX();
        float centerY = getRect().centerY();
        boolean isEmpty = getRect().isEmpty();
        getRect().set(getRect().left, getRect().top, getRect().left + size[0], getRect().top + size[1]);
        if (!isEmpty) {
            getRect().offset(centerX - getRect().centerX(), centerY - getRect().centerY());
        }
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Replaces the image with the one at path, fitting it into the base size rather than the
     * current rectangle. It hands fitAfterLoad and onLoaded to the ImageTarget that receives the
     * result. The IOException comes from reading the EXIF data.
     */
    public final void loadImage(Context context, String path, boolean fitAfterLoad, Runnable onLoaded) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        float width = baseWidth();
        float height = baseHeight();
        boolean keepAspect = this.keepAspect;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: outWidth and outHeight are filled in and no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Rotated by 90 or 270 degrees: width and height swap
        int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
        if (attributeInt == 6 || attributeInt == 8) {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
        }
        // The rectangle is resized before layout and transform are refreshed, and its new size is
        // read only after that to size the Glide request.
        applySize(this, width, height, outWidth, outHeight, keepAspect);
        ImageItem2.refreshLayout(this);
        ImageItem2.notifyChanged(this);
        int iWidth = (int) getRect().width();
        int iHeight = (int) getRect().height();
        // Request at least maxSize along the shorter side when the box is smaller
        if (iWidth * iHeight < this.maxSize * this.maxSize) {
            // Worked example with maxSize 1024 and a 200 by 400 box: 80000 is below 1048576 and
            // the ratio is 0.5. The width is the shorter side, so it becomes 1024 and the height
            // becomes 2048.
            float ratio = (float) iWidth / iHeight;
            if (iWidth < iHeight) {
                iWidth = this.maxSize;
                iHeight = (int) (iWidth / ratio);
            } else {
                iHeight = this.maxSize;
                iWidth = (int) (iHeight * ratio);
            }
        }
        // The load runs asynchronously; the item keeps its previous drawable until ImageTarget
        // replaces it.
        Glide.with(context).asDrawable().load(path).override(iWidth, iHeight).into(new ImageTarget(this, fitAfterLoad, onLoaded));
    }

    /**
     * Default-argument constructor. Mask bit 0x10 takes the width from Dimens.DEFAULT_WIDTH, 0x20
     * takes the height from Dimens.DEFAULT_HEIGHT, 0x40 sets maxSize to 0 and 0x80 sets keepAspect
     * to false.
     */
    public ImageItem2(Context context, String path, float x, float y, float width, float height, int maxSize, boolean keepAspect, int mask, DefaultConstructorMarker marker) throws IOException {
        this(context, path, x, y, (mask & 0x10) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_WIDTH) : width, (mask & 0x20) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_HEIGHT) : height, (mask & 0x40) != 0 ? 0 : maxSize, (mask & 0x80) != 0 ? false : keepAspect);
    }

    /**
     * Same width and height bits as the path variant, but here bit 0x40 sets keepAspect to false.
     */
    public ImageItem2(Context context, byte[] byteArray, float x, float y, float width, float height, boolean keepAspect, int mask, DefaultConstructorMarker marker) throws IOException {
        this(context, byteArray, x, y, (mask & 0x10) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_WIDTH) : width, (mask & 0x20) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_HEIGHT) : height, (mask & 0x40) != 0 ? false : keepAspect);
    }

    /**
     * Builds the item from encoded image bytes. The bytes go to Glide unchanged, and the load
     * always fits after loading and has no callback.
     */
    public ImageItem2(Context context, byte[] byteArray, float x, float y, float width, float height, boolean keepAspect) throws IOException {
        super(context, x, y, width, height);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        this.path = "";
        this.keepAspect = keepAspect;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The header of the byte array gives the source size without decoding pixels.
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Orientation is only read when the source is a file path
        if (((Object) byteArray) instanceof String) {
            int attributeInt = new ExifInterface((String) (Object) byteArray).getAttributeInt("Orientation", 1);
            if (attributeInt == 6 || attributeInt == 8) {
                outWidth = options.outHeight;
                outHeight = options.outWidth;
            }
        }
        applySize(this, width, height, outWidth, outHeight, keepAspect);
        ImageItem2.refreshLayout(this);
        ImageItem2.notifyChanged(this);
        int iWidth = (int) getRect().width();
        int iHeight = (int) getRect().height();
        if (iWidth * iHeight < this.maxSize * this.maxSize) {
            float ratio = (float) iWidth / iHeight;
            if (iWidth < iHeight) {
                iWidth = this.maxSize;
                iHeight = (int) (iWidth / ratio);
            } else {
                iHeight = this.maxSize;
                iWidth = (int) (iHeight * ratio);
            }
        }
        Glide.with(context).asDrawable().load(byteArray).override(iWidth, iHeight).into(new ImageTarget(this, true, null));
    }

    /**
     * Uses the same mask bits as the byte array variant.
     */
    public ImageItem2(Context context, Drawable drawable, float x, float y, float width, float height, boolean keepAspect, int mask, DefaultConstructorMarker marker) {
        this(context, drawable, x, y, (mask & 0x10) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_WIDTH) : width, (mask & 0x20) != 0 ? context.getResources().getDimension(Dimens.DEFAULT_HEIGHT) : height, (mask & 0x40) != 0 ? false : keepAspect);
    }

    /**
     * Builds the item from an existing drawable, whose intrinsic size serves as the source size.
     */
    public ImageItem2(Context context, Drawable drawable, float x, float y, float width, float height, boolean keepAspect) {
        super(context, x, y, width, height);
        int outHeight;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.path = "";
        this.keepAspect = keepAspect;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A drawable with no intrinsic size reports zero or less. In that case the requested width
        // and height are used instead, so the box keeps that shape.
        options.outWidth = drawable.getIntrinsicWidth() <= 0 ? (int) width : drawable.getIntrinsicWidth();
        if (drawable.getIntrinsicHeight() <= 0) {
            outHeight = (int) height;
        } else {
            outHeight = drawable.getIntrinsicHeight();
        }
        options.outHeight = outHeight;
        applySize(this, width, height, options.outWidth, outHeight, keepAspect);
        ImageItem2.refreshLayout(this);
        ImageItem2.notifyChanged(this);
        int iWidth = (int) getRect().width();
        int iHeight = (int) getRect().height();
        if (iWidth * iHeight < this.maxSize * this.maxSize) {
            float ratio = (float) iWidth / iHeight;
            if (iWidth < iHeight) {
                iWidth = this.maxSize;
                iHeight = (int) (iWidth / ratio);
            } else {
                iHeight = this.maxSize;
                iWidth = (int) (iHeight * ratio);
            }
        }
        Glide.with(context).asDrawable().load(drawable).override(iWidth, iHeight).into(new ImageTarget(this, true, null));
    }

    /**
     * Primary path constructor: maxSize is stored before sizing so that the Glide request size can
     * use it.
     */
    public ImageItem2(Context context, String path, float x, float y, float width, float height, int maxSize, boolean keepAspect) throws IOException {
        super(context, x, y, width, height);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.maxSize = maxSize;
        this.keepAspect = keepAspect;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // EXIF orientation values 6 and 8 mark images rotated by 90 or 270 degrees, so the decoded
        // width and height are swapped before sizing.
        int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
        if (attributeInt == 6 || attributeInt == 8) {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
        }
        applySize(this, width, height, outWidth, outHeight, keepAspect);
        ImageItem2.refreshLayout(this);
        ImageItem2.notifyChanged(this);
        int iWidth = (int) getRect().width();
        int iHeight = (int) getRect().height();
        if (iWidth * iHeight < this.maxSize * this.maxSize) {
            float ratio = (float) iWidth / iHeight;
            if (iWidth < iHeight) {
                iWidth = this.maxSize;
                iHeight = (int) (iWidth / ratio);
            } else {
                iHeight = this.maxSize;
                iWidth = (int) (iHeight * ratio);
            }
        }
        // Unlike loadImage, this constructor always fits after loading and passes no callback.
        Glide.with(context).asDrawable().load(path).override(iWidth, iHeight).into(new ImageTarget(this, true, null));
    }
}
