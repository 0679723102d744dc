package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * One stroke of the photo editor: its path, what it does (mode), the doodle pen and colour, its
 * width and alpha (0..1), where it started and ended, and for mosaic strokes the shape and the
 * bitmap it reveals; overlay strokes carry the overlay bitmap they paint with.
 */
public class BrushStroke {
    protected final Path path;
    private MosaicType mode;
    private DoodleShape doodleShape;
    private int color;
    private float width;
    private float alpha = 1f;
    private float startX, startY, endX, endY;
    private MosaicShape mosaicShape;
    private Bitmap bitmap;
    private Bitmap overlayBitmap;
    private Paint paint;

    public BrushStroke() {
        this(new Path(), MosaicType.NONE, DoodleShape.FREE, Color.RED, 16f);
    }

    public BrushStroke(Path path, MosaicType mode, DoodleShape doodleShape, int color, float width) {
        this.path = path;
        this.mode = mode;
        this.doodleShape = doodleShape;
        this.color = color;
        this.width = width;
    }

    public Path getPath() { return path; }

    public MosaicType getMode() { return mode; }
    public void setMode(MosaicType mode) { this.mode = mode; }

    /** The stroke's kind, as the layers sort them. */
    public MosaicType getType() { return mode; }

    public DoodleShape getDoodleShape() { return doodleShape; }
    public void setDoodleShape(DoodleShape doodleShape) { this.doodleShape = doodleShape; }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }

    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public float getStartX() { return startX; }
    public void setStartX(float startX) { this.startX = startX; }
    public float getStartY() { return startY; }
    public void setStartY(float startY) { this.startY = startY; }
    public float getEndX() { return endX; }
    public void setEndX(float endX) { this.endX = endX; }
    public float getEndY() { return endY; }
    public void setEndY(float endY) { this.endY = endY; }

    public MosaicShape getMosaicShape() { return mosaicShape; }
    public void setMosaicShape(MosaicShape mosaicShape) { this.mosaicShape = mosaicShape; }

    /** The mosaic shape whose bitmap this stroke reveals. */
    public MosaicShape getShape() { return mosaicShape; }

    /** The mosaic bitmap this stroke reveals. */
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setMosaicBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getOverlayBitmap() { return overlayBitmap; }

    public void setOverlayBitmap(Bitmap overlayBitmap) {
        this.overlayBitmap = overlayBitmap;
        this.paint = null;
    }

    /**
     * The paint an overlay stroke draws with: a round stroke filled from the overlay bitmap, or in
     * the stroke's colour when there is none. Made once and kept.
     */
    public Paint getPaint() {
        if (paint == null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeWidth(width);
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                p.setShader(new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else {
                p.setColor(color);
            }
            paint = p;
        }
        return paint;
    }

    /**
     * Draws a doodle stroke in its colour, keeping the alpha already set on the paint. An eraser
     * stroke clears what lies under it instead.
     */
    public void drawDoodle(Canvas canvas, Paint paint) {
        boolean erase = mode == MosaicType.DOODLE_ERASE || doodleShape == DoodleShape.ERASE;
        int a = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(a);
        if (erase) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);
            paint.setXfermode(null);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    /** Draws the bare path with the given paint (a mask, an eraser or an overlay). */
    public void drawStroke(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    /** Moves the path and its end points by the matrix. */
    public void transform(Matrix matrix) {
        path.transform(matrix);
        float[] points = {startX, startY, endX, endY};
        matrix.mapPoints(points);
        startX = points[0];
        startY = points[1];
        endX = points[2];
        endY = points[3];
    }

    /** A copy with its own path; the bitmaps are shared. */
    public BrushStroke copy() {
        BrushStroke copy = new BrushStroke(new Path(path), mode, doodleShape, color, width);
        copy.alpha = alpha;
        copy.startX = startX;
        copy.startY = startY;
        copy.endX = endX;
        copy.endY = endY;
        copy.mosaicShape = mosaicShape;
        copy.bitmap = bitmap;
        copy.overlayBitmap = overlayBitmap;
        return copy;
    }
}
