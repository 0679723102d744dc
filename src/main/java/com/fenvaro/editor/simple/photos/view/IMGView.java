/*
 * Shows an image being edited and stacks four drawing layers over it: a scratch mosaic layer, the
 * mosaic layer, the mosaic overlay layer and the doodle layer. An EditableImage holds the edit
 * mode, the clip frame and any popups. Single-finger touches feed one shared DoodlePath; on
 * release, commitEdit turns it into a BrushStroke for the layer that matches the mode and records
 * an EditCommand in HistoryManager. That command's undo and redo come back through toolCallback.
 * Rotation, clip and image size feed updateClipTransform, which derives mScale and the offsets and
 * pushes them into every BaseLayerView child and text sticker. renderToBitmap and
 * exportMosaicBitmap replay the layer bitmaps or mosaic paths onto an offscreen canvas.
 */
package com.fenvaro.editor.simple.photos.view;

import imaging.DoodleShape;
import imaging.BrushStroke;
import imaging.EditableImage;
import imaging.MosaicShape;
import imaging.MosaicType;
import imaging.TextItem;

import app.popup.Popup;
import app.popup.PopupPresenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.resources6.DimenIds;
import app.resources6.StringIds;
import app.textedit.TextEditDialog;
import app.timeline.geometry.ThumbBounds;

import maths.MathUtils;
import geometry.RectUtils;
import widget.ImgEditCallback;
import widget.StickerView;
import widget.TextStickerView;
import history.HistoryManager;
import listener.ModeListener;
import command.EditCommand;

/**
 * Acts as its own Runnable: the settle step is posted after a finger lifts. It also serves as the
 * scale-gesture, animator and popup listener, so all of these share the fields below.
 */
public class IMGView extends FrameLayout implements Runnable, ScaleGestureDetector.OnScaleGestureListener, ValueAnimator.AnimatorUpdateListener, Popup.PopupListener, Animator.AnimatorListener {
    private static final String TAG = "IMGView";
    /**
     * Mode that was active before the most recent setMode call.
     */
    public MosaicType lastMode = MosaicType.NONE;
    public DoodleLayer doodleView;
    public MosaicLayer mosaicView;
    public MosaicOverlayLayer overlayView;
    /**
     * Added first, so it sits lowest in the child order; exportMosaicBitmap reuses it to redraw
     * the mosaic paths onto an export canvas.
     */
    public MosaicLayer tempMosaicView;
    /**
     * Read from dimension resources in initChildViews and exposed through getters; nothing in this
     * class clamps pen width to this range.
     */
    public float maxPenWidth;
    public float minPenWidth;
    public ImgEditCallback imgEditCallback;
    public EditableImage editController = new EditableImage();
    /**
     * When false, drawLayers skips the mosaic layer but still draws overlay and doodle layers.
     */
    public boolean showMosaic = true;
    /**
     * Grid and Gauss sources stay null until setMosaicBitmaps runs; commitEdit attaches one of
     * them to each MOSAIC stroke according to mosaicShape.
     */
    public Bitmap gridBitmap;
    public Bitmap gaussBitmap;
    public MosaicShape mosaicShape;
    /**
     * The one in-progress stroke for every mode; it is filled by touch down and move and is
     * cleared by commitEdit after each commit.
     */
    public DoodlePath penPath = new DoodlePath();
    public RectF tempRect = new RectF();
    /**
     * Updated on every event in handleTouchEvent; the scale callbacks read it so that a single
     * finger never starts or drives a zoom.
     */
    public int pointerCount = 0;
    public Matrix tempMatrix = new Matrix();
    /**
     * Scratch matrix shared by updateClipTransform and updateChildTransforms; each use sets it
     * from scratch, so its value between calls means nothing.
     */
    public Matrix transformMatrix = new Matrix();
    /**
     * Set to the fit ratio by updateClipTransform and multiplied by each pinch factor in onScale,
     * where it is floored at 1.
     */
    public float mScale = 1;
    /**
     * Changes in steps of 90 through rotateImage and rotateImageReverse; Java's % keeps the sign,
     * so values run from -270 to 270 (0 - 90 gives -90, not 270).
     */
    public float mRotate = 0;
    public float mOffsetX = 0;
    public float mOffsetY = 0;
    public boolean showText = true;
    /**
     * Either 1 or -1; it flips the direction of rotateImage and rotateImageReverse and becomes the
     * scaleX of new text stickers.
     */
    public float mMirror = 1;
    /**
     * Clip given as fractions of the fitted image, so (0, 0, 1, 1) keeps the whole image.
     */
    public RectF mClip = new RectF(0, 0, 1, 1);
    /**
     * Image size used by updateClipTransform; it stays 0 by 0 until updateContentLayout or
     * setOriginSize sets it.
     */
    public Size mOriginSize = new Size(0, 0);
    /**
     * View size from the previous updateSize call, used as the base for the width and height
     * ratios there.
     */
    public Size mLastSize = new Size(0, 0);

    public Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_OUT clears the destination wherever the erase paint draws, instead of adding colour.
     */
    public PorterDuffXfermode eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * White 3 px outline used by dispatchDraw for the pen-width preview circle.
     */
    public Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mTempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean penPreview = false;
    /**
     * Text stickers created by addText; onTouch removes them, and updateChildTransforms
     * repositions each one after every layout change.
     */
    public List<StickerView> textViews = new ArrayList<>();
    /**
     * Clip region in view coordinates after updateClipTransform has scaled it; its centre is the
     * pivot for every scale applied to layers and stickers.
     */
    public RectF contentRect = new RectF();

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints use round caps and joins, and a CornerPathEffect whose radius matches the stroke
     * width, so sharp turns in a drag come out smooth.
     */
    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeWidth(16);
        penPaint.setColor(Color.RED);
        penPaint.setPathEffect(new CornerPathEffect(16));
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);

        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(16);
        erasePaint.setPathEffect(new CornerPathEffect(16));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setDither(true);
        erasePaint.setXfermode(eraseXfermode);

        mTempPaint.setStyle(Paint.Style.STROKE);
        mTempPaint.setStrokeWidth(32);
        mTempPaint.setColor(Color.BLACK);
        mTempPaint.setPathEffect(new CornerPathEffect(32));
        mTempPaint.setStrokeCap(Paint.Cap.ROUND);
        mTempPaint.setStrokeJoin(Paint.Join.ROUND);

        mMaskPaint.setStyle(Paint.Style.STROKE);
        mMaskPaint.setColor(Color.WHITE);
        mMaskPaint.setStrokeWidth(3);

        initChildViews(context);
    }

    /**
     * The order of addView sets the drawing order of the children: the scratch mosaic layer is
     * lowest and the doodle layer is highest. The pen path takes the controller's mode before any
     * touch arrives.
     */
    public final void initChildViews(Context context) {
        penPath.setMode(editController.getMode());

        LayoutParams params = new LayoutParams(-1, -1);
        this.tempMosaicView = new MosaicLayer(getContext());
        addView(this.tempMosaicView, params);
        this.mosaicView = new MosaicLayer(context);
        addView(this.mosaicView, params);
        this.overlayView = new MosaicOverlayLayer(context);
        addView(this.overlayView, params);
        this.doodleView = new DoodleLayer(context);
        addView(this.doodleView, params);
        this.minPenWidth = context.getResources().getDimension(DimenIds.MIN_PEN_WIDTH);
        this.maxPenWidth = context.getResources().getDimension(DimenIds.MAX_PEN_WIDTH);
    }

    public boolean isHoming() {
        return false;
    }

    public final void cancelHoming() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        this.editController.release();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            this.editController.onWindowChanged(r - l, b - t);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return shouldInterceptTouch(ev) || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Takes the touch away from children (such as stickers) in three cases: the down lands outside
     * the controller's clip frame, a homing animation is running (it is cancelled first), or the
     * mode is CLIP.
     */
    public boolean shouldInterceptTouch(MotionEvent event) {
        RectF myRect = this.editController.getClipFrame();
        if (!myRect.contains(event.getX(), event.getY())) {
            return true;
        }
        if (isHoming()) {
            cancelHoming();
            return true;
        }
        return this.editController.getMode() == MosaicType.CLIP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(this);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                postDelayed(this, 1200);
                break;
        }
        return handleTouchEvent(event);
    }

    /**
     * NONE and CLIP modes consume every event without drawing. With two or more fingers, any
     * half-drawn stroke is committed first so it is not lost to the gesture. One finger goes to
     * the stroke handlers. Down and up are then forwarded to the controller unless the event went
     * unconsumed outside the clip frame.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (isHoming()) {
            return false;
        }
        pointerCount = event.getPointerCount();

        boolean consume = false;
        MosaicType mosaicType = this.editController.getMode();
        if (mosaicType == MosaicType.NONE || mosaicType == MosaicType.CLIP) {
            consume = true;
        } else if (pointerCount > 1) {
            commitEdit();
            consume = handleMultiTouch(event);
        } else {
            consume = handleSingleTouch(event);
        }
        RectF renderRect = this.editController.getClipFrame();
        // Unconsumed events outside the clip frame are still claimed as handled, but the
        // controller never sees them.
        if (!consume && !renderRect.contains(event.getX(), event.getY())) {
            return true;
        }

        boolean autoProcess = this.editController.isAutoProcess();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.editController.onTouchDown(event.getX(), event.getY());
                if (mosaicType == MosaicType.NONE && imgEditCallback != null) {
                    imgEditCallback.onImageTouchDown();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.editController.onTouchUp(this.getScrollX(), this.getScrollY());
                invalidateView();
                if (mosaicType == MosaicType.NONE && imgEditCallback != null) {
                    imgEditCallback.onImageTouchUp();
                }
                break;
        }
        // An unconsumed event counts as a click only when the controller is not auto-processing.
        if (!consume && !autoProcess) {
            performClick();
        }
        return consume;
    }

    public void resetEditor() {
        this.editController.reset();
    }

    @Override
    public void run() {
        if (!settleScroll()) {
            postDelayed(this, 500);
        }
    }

    /**
     * Returns false while homing so that run() tries again; otherwise it hands the current scroll
     * offset to the controller and redraws.
     */
    public boolean settleScroll() {
        Log.d(TAG, "onSteady: isHoming=" + isHoming());
        if (!isHoming()) {
            this.editController.onSteady(this.getScrollX(), this.getScrollY());
            invalidateView();
            return true;
        }
        return false;
    }

    public final void invalidateView() {
        invalidate();
    }

    public final boolean handleMultiTouch(MotionEvent event) {
        return false;
    }

    /**
     * Down starts the stroke and move extends it. Up or cancel commits only when the lifting
     * pointer is the one that started the stroke; otherwise it returns false.
     */
    public final boolean handleSingleTouch(MotionEvent event) {

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return onMosaicTouchDown(event);

            case MotionEvent.ACTION_MOVE:
                return handleTouchMove(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return penPath.isPointer(event.getPointerId(0)) && commitEdit();
        }
        return false;
    }

    public boolean hasMosaicContent() {
        return mosaicView.hasContent();
    }


    /**
     * Scales the source by the controller's mosaic ratio with filtering before giving it to the
     * pen path; for example, a ratio of 0.5 turns a 1000x800 source into 500x400.
     */
    public void setOverlayMosaicBitmap(Bitmap srcBitmap) {
        float mosaicRatio = editController.getMosaicRatio();
        Matrix matrix = new Matrix();
        matrix.postScale(mosaicRatio, mosaicRatio);
        Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        penPath.setOverlayBitmap(dstBitmap);
    }

    /**
     * A zero width or height returns early, before the fit ratios in updateClipTransform could
     * divide by zero. The clip and size are copied, so later changes to the caller's objects have
     * no effect here.
     */
    public void updateContentLayout(RectF clip, Size imageSize) {
        if (imageSize.getWidth() == 0 || imageSize.getHeight() == 0) {
            return;
        }
        this.mClip = new RectF(clip);
        this.mOriginSize = new Size(imageSize.getWidth(), imageSize.getHeight());
        updateClipTransform();
    }

    /**
     * Both bitmaps go to the mosaic layer. The pen path keeps GAUSS if it already uses it; any
     * other shape, including none, is switched to GRID.
     */
    public void setMosaicBitmaps(Bitmap gridBitmap, Bitmap gaussBitmap) {
        this.gridBitmap = gridBitmap;
        this.gaussBitmap = gaussBitmap;
        this.mosaicView.setMosaicBitmap(gaussBitmap, MosaicShape.GAUSS);
        this.mosaicView.setMosaicBitmap(gridBitmap, MosaicShape.GRID);

        if (this.penPath.getMosaicShape() == MosaicShape.GAUSS) {
            this.mosaicShape = MosaicShape.GAUSS;
            this.penPath.setMosaicBitmap(gaussBitmap);
        } else {
            this.mosaicShape = MosaicShape.GRID;
            this.penPath.setMosaicShape(MosaicShape.GRID);
            this.penPath.setMosaicBitmap(gridBitmap);
        }
        invalidate();
    }

    /**
     * Reads the old frame and size before resizing the controller. If the old frame was non-empty,
     * each layer is moved to follow the change. When the new frame fills the view height, layers
     * are scaled by the width and height ratios against mLastSize and re-centred; for example,
     * last size 1000x2000 to 800x1600 scales by 0.8 and shifts x by +100. Otherwise layers are
     * only shifted vertically toward the new frame centre.
     */
    public void updateSize(int oldw, int oldh, int w, int h) {
        RectF oldClip = this.editController.getFrame();
        Size oldSize = this.editController.getSize();
        float cy = oldClip.centerY();
        this.editController.resize(oldw, oldh);
        invalidate();
        if (oldClip.width() > 0 && oldClip.height() > 0) {
            RectF newClip = this.editController.getFrame();
            float ncy = newClip.centerY();
            float oWidth = this.mLastSize.getWidth();
            float oHeight = this.mLastSize.getHeight();
            float heightRadio = (float) h / oHeight;
            float widthRadio = (float) w / oWidth;
            float deltaX = ((float) w - oWidth) / 2;
            if (h == newClip.height()) {
                Matrix matrix = new Matrix();
                matrix.setScale(widthRadio, heightRadio);
                matrix.postTranslate(-deltaX, ncy - cy);
                this.doodleView.applyMatrix(matrix);
                this.mosaicView.applyMatrix(matrix);
                this.tempMosaicView.applyMatrix(matrix);
                this.overlayView.applyMatrix(matrix);
            } else {
                Matrix matrix = new Matrix();
                matrix.setTranslate(0, ncy - oldSize.getHeight() / 2f);
                this.doodleView.applyMatrix(matrix);
                this.mosaicView.applyMatrix(matrix);
                this.tempMosaicView.applyMatrix(matrix);
                this.overlayView.applyMatrix(matrix);
            }
        }
        // Stored last so that the next call compares against this size.
        this.mLastSize = new Size(w, h);
    }


    /**
     * The controller takes scale and rotation from the animated bounds, and the position is
     * rounded to whole scroll pixels. A redraw is requested only when the scroll did not change,
     * because scrollTo already redraws.
     */
    public final void applyAnimatedValue(ThumbBounds bounds) {
        this.editController.setScale(bounds.scale);
        this.editController.setRotate(bounds.rotate);
        if (!scrollToIfChanged(Math.round(bounds.x), Math.round(bounds.y))) {
            invalidateView();
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        this.editController.onScaleEnd();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (pointerCount > 1) {
            this.editController.onScaleBegin();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (pointerCount > 1) {
            // mScale tracks the running product of pinch factors and never drops below 1: 1.1
            // followed by a 0.8 pinch gives 0.88, which becomes 1. The controller still receives
            // the raw factor.
            mScale *= detector.getScaleFactor();
            if(mScale < 1.0f) {
                mScale = 1.0f;
            }

            // The focus point is shifted by the scroll offset so the controller scales about
            // content coordinates rather than screen coordinates.
            this.editController.onScale(detector.getScaleFactor(), this.getScrollX() + detector.getFocusX(), this.getScrollY() + detector.getFocusY());
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Turns -90 degrees normally and +90 when mirrored, so the on-screen direction stays the same.
     * The controller and all layer transforms are then refreshed.
     */
    public void rotateImage() {
        float rotation = this.mMirror == -1 ? 90 : -90;
        this.mRotate = (this.mRotate + rotation) % 360;
        this.editController.setRotate(mRotate);
        updateClipTransform();
        invalidate();
    }

    /**
     * Opposite direction to rotateImage, with the same flip when mirrored.
     */
    public void rotateImageReverse() {
        float rotation = this.mMirror == -1 ? -90 : 90;
        this.mRotate = (this.mRotate + rotation) % 360;
        this.editController.setRotate(mRotate);
        updateClipTransform();
        invalidate();
    }


    /**
     * Flips only the sign; nothing is redrawn or recomputed until another call uses mMirror.
     */
    public void toggleMirror() {
        mMirror = -mMirror;
    }

    /**
     * For each BaseLayerView child, M rotates about the view centre, scales about the content
     * centre, then translates by the offset. The path matrix applies the inverse steps in reverse
     * order, so touch points can be mapped back into layer space. Stickers get the same treatment,
     * rotated by the difference from the rotation they were added with.
     */
    public final void updateChildTransforms() {
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseLayerView) {
                BaseLayerView childView = (BaseLayerView) child;
                childView.getM().setRotate(editController.getRotate(), viewRect.centerX(), viewRect.centerY());
                childView.getM().postScale(mScale, mScale, contentRect.centerX(), contentRect.centerY());
                childView.getM().postTranslate(mOffsetX, mOffsetY);

                childView.getPathMatrix().setTranslate(-mOffsetX, -mOffsetY);
                childView.getPathMatrix().postScale((1.0f / mScale), (1.0f / mScale), contentRect.centerX(), contentRect.centerY());
                childView.getPathMatrix().postRotate(-editController.getRotate(), viewRect.centerX(), viewRect.centerY());
            }
        }

        for (StickerView textView : textViews) {
            // The frame is reset before mapping, so repeated calls do not stack transforms on top
            // of each other.
            textView.resetFrame();
            transformMatrix.setRotate(editController.getRotate() - textView.getInitRotate(), viewRect.centerX(), viewRect.centerY());
            transformMatrix.postScale(mScale, mScale, contentRect.centerX(), contentRect.centerY());
            transformMatrix.postTranslate(mOffsetX, mOffsetY);
            transformMatrix.mapRect(textView.getFrame());

            // Moves the sticker so that its pivot point lands on the centre of the mapped frame.
            float ox = textView.getX() + textView.getPivotX();
            float oy = textView.getY() + textView.getPivotY();
            textView.applyScale(mScale);
            textView.setX(textView.getX() + textView.getFrame().centerX() - ox);
            textView.setY(textView.getY() + textView.getFrame().centerY() - oy);

            textView.setAddScale(mScale);
            textView.setAddRotate(editController.getRotate() - textView.getInitRotate());
            // resetMatrix is the inverse of the sticker transform above, in reverse order.
            textView.getResetMatrix().setTranslate(-mOffsetX, -mOffsetY);
            textView.getResetMatrix().postScale((1.0f / mScale), (1.0f / mScale), contentRect.centerX(), contentRect.centerY());
            textView.getResetMatrix().postRotate(-(editController.getRotate() - textView.getInitRotate()), viewRect.centerX(), viewRect.centerY());

        }
    }

    /**
     * baseRatio compares the view to the image rotated by mRotate. The image rotated by the
     * controller's angle is then fitted, the fractional clip is cut from it into contentRect, and
     * contentRect is scaled to fill the view. For example, if the fitted image is 1000x500 in a
     * 1000x1000 view at angle 0, baseRatio is 1. A left-half clip (0, 0, 0.5, 1) gives a 500x500
     * contentRect, so radio is 1 * min(2, 2) = 2.
     */
    public final void updateClipTransform() {
        RectF origin = new RectF();
        RectF dest = new RectF(0, 0, getWidth(), getHeight());
        origin.set(0, 0, mOriginSize.getWidth(), mOriginSize.getHeight());
        RectUtils.fitCenter(dest, origin);
        RectF dst = new RectF(origin);

        transformMatrix.setRotate(mRotate, origin.centerX(), origin.centerY());
        transformMatrix.mapRect(dst);
        float baseRatio = MathUtils.min(dest.width() / dst.width(), dest.height() / dst.height());

        transformMatrix.setRotate(editController.getRotate(), origin.centerX(), origin.centerY());
        transformMatrix.mapRect(origin);
        RectUtils.fitCenter(dest, origin);

        Log.i(TAG, "mClip: " + mClip + ", mRotate=" + editController.getRotate());
        contentRect.left = origin.width() * mClip.left;
        contentRect.top = origin.height() * mClip.top;
        contentRect.right = origin.width() * mClip.right;
        contentRect.bottom = origin.height() * mClip.bottom;

        contentRect.offset(origin.left, origin.top);

        float radio = baseRatio * MathUtils.min(dest.width() / contentRect.width(), dest.height() / contentRect.height());
        transformMatrix.setScale(radio, radio, contentRect.centerX(), contentRect.centerY());
        transformMatrix.mapRect(contentRect);

        RectF dstContent = new RectF(dest);
        // At 90 or 270 degrees, the target area is shrunk by 1 / baseRatio around the content
        // centre before the centring offset is measured.
        if (editController.getRotate() == 90 || editController.getRotate() == 270) {
            transformMatrix.setScale(1 / baseRatio, 1 / baseRatio, contentRect.centerX(), contentRect.centerY());
            transformMatrix.mapRect(dstContent);
        }

        float x = dstContent.centerX() - contentRect.centerX();
        float y = dstContent.centerY() - contentRect.centerY();
        mScale = radio;
        // Offsets are negated on any axis where this view itself is flipped by a scale of -1.
        mOffsetX = getScaleX() == -1 ? -x : x;
        mOffsetY = getScaleY() == -1 ? -y : y;
        updateChildTransforms();
        Log.i(TAG, "updateViewClip: mOffsetX=" + mOffsetX + ", mOffsetY=" + mOffsetY + ", mScale=" + mScale);
        invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Log.d(TAG, "onAnimationCancel");
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.d(TAG, "onAnimationEnd");
        this.getScrollX();
        this.getScrollY();
        throw null;
    }

    /**
     * Returns true only when a scroll actually happened, which lets callers skip a second redraw.
     */
    public final boolean scrollToIfChanged(int scrollX, int scrollY) {
        if (this.getScrollX() != scrollX || this.getScrollY() != scrollY) {
            scrollTo(scrollX, scrollY);
            return true;
        }
        return false;
    }


    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Log.d(TAG, "onAnimationStart");
        throw null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction drives the controller's homing progress; the animated value must be a
        // ThumbBounds, or the cast throws.
        float value = animation.getAnimatedFraction();
        this.editController.onHoming(value);
        ThumbBounds bounds = (ThumbBounds) animation.getAnimatedValue();
        applyAnimatedValue(bounds);
    }

    @Override
    public boolean onTouch(View view) {
        if (editController != null) {
            this.editController.removePopup((PopupPresenter) view);
            this.textViews.remove(view);
        }
        ((Popup) view).unregisterCallback(this);
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        return true;
    }

    @Override
    public void onHidden(View view) {
        this.editController.onPopupHidden((PopupPresenter) view);
        invalidate();
    }

    @Override
    public void onShown(View view) {
        this.editController.onPopupShown((PopupPresenter) view);
        invalidate();
    }

    /**
     * Width and height swap only when mRotate is exactly 90 or 270; for example, 1200x800 becomes
     * 800x1200. Any other value, including -90, returns the controller's size unchanged.
     */
    public Size getMosaicSize() {
        Size originSize = editController.getMosaicSize();
        if (mRotate == 90 || mRotate == 270) {
            return new Size(originSize.getHeight(), originSize.getWidth());
        }
        return originSize;
    }

    /**
     * Content outside the clip frame is drawn first, then the clipped part inside the frame; save
     * and restore keep the clip from leaking to later drawing.
     */
    public final void drawOverlay(Canvas canvas) {
        canvas.save();
        RectF myRect = this.editController.getClipFrame();
        this.editController.drawUnclipped(canvas);
        canvas.clipRect(myRect);
        this.editController.drawClipped(canvas);
        canvas.restore();
    }

    /**
     * The clip stays on the canvas until the caller restores it. The current scale and offset are
     * pushed into each layer before drawing. Drawing goes mosaic (if shown), then overlay, then
     * doodle, so doodles end up on top.
     */
    public final void drawLayers(Canvas canvas, RectF clipRect) {
        canvas.clipRect(clipRect);
        overlayView.setTransform(mScale, mOffsetX, mOffsetY);
        mosaicView.setTransform(mScale, mOffsetX, mOffsetY);
        doodleView.setTransform(mScale, mOffsetX, mOffsetY);
        if (showMosaic) {
            drawChild(canvas, mosaicView, 0L);
        }
        drawChild(canvas, overlayView, 0L);
        drawChild(canvas, doodleView, 0L);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // This save is paired with the restore below, which is what removes the layer clip before
        // stickers are drawn.
        canvas.save();

        RectF mClipRect = this.editController.getClipFrame();
        if (mClipRect.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A SurfaceView child is drawn first, and the clip becomes its bounds centred in this
            // view; for example, a 1080x1350 surface in a 1080x1920 view gives the clip (0, 285,
            // 1080, 1635).
            if (child instanceof SurfaceView) {
                int tempWidth = child.getWidth();
                int tempHeight = child.getHeight();
                drawChild(canvas, child, 0);

                mClipRect.set((getWidth() - tempWidth) / 2f,
                        (getHeight() - tempHeight) / 2f,
                        (getWidth() - tempWidth) / 2f + tempWidth,
                        (getHeight() - tempHeight) / 2f + tempHeight);
            }
        }
        drawLayers(canvas, mClipRect);

        canvas.restore();
        // Popups and visible StickerView children are drawn only while text is shown, clipped to
        // the same rectangle as the layers.
        if (showText) {
            drawOverlay(canvas);
            canvas.save();
            canvas.clipRect(mClipRect);

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof StickerView && child.getVisibility() != View.GONE) {
                    drawChild(canvas, child, 0);
                }
            }
            canvas.restore();
        }

        if (penPreview) {
            // The preview circle sits at the view centre, and its diameter equals the pen width.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, penPath.getWidth() / 2f, mMaskPaint);
        }
    }

    /**
     * Width affects the screen only through the preview circle until the next stroke, so a redraw
     * is needed only while the preview is on.
     */
    public void setPenWidth(float width) {
        this.penPath.setWidth(width);
        if (penPreview) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * moveTo clears the pointer id, so the id must be set after it. Mosaic modes show the starting
     * point at once; doodle modes first draw on the first move.
     */
    public final boolean onMosaicTouchDown(MotionEvent event) {
        penPath.moveTo(event.getX(), event.getY());
        penPath.setPointerId(event.getPointerId(0));
        if (getMode() == MosaicType.MOSAIC || getMode() == MosaicType.MOSAIC_ERASE) {
            mosaicView.updatePath(penPath, editController);
        }
        if (getMode() == MosaicType.MOSAIC_OVERLAY || getMode() == MosaicType.MOSAIC_ERASE) {
            overlayView.updatePath(penPath, editController);
        }
        return true;
    }

    /**
     * Moves from any pointer other than the one that started the stroke are ignored and reported
     * as unconsumed.
     */
    public final boolean handleTouchMove(MotionEvent event) {
        if (penPath.isPointer(event.getPointerId(0))) {
            penPath.lineTo(event.getX(), event.getY());
            if (getMode() == MosaicType.MOSAIC || getMode() == MosaicType.MOSAIC_ERASE) {
                mosaicView.updatePath(penPath, editController);
            }
            if (getMode() == MosaicType.MOSAIC_OVERLAY || getMode() == MosaicType.MOSAIC_ERASE) {
                overlayView.updatePath(penPath, editController);
            }
            if (getMode() == MosaicType.DOODLE || getMode() == MosaicType.DOODLE_ERASE) {
                doodleView.updatePath(penPath, editController);
            }
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * An empty path returns false, so the lift goes unconsumed. Each branch gives its stroke to
     * the matching layer and records an EditCommand carrying the mode, so toolCallback can later
     * undo the right layer. Modes not listed go to the controller together with the scroll offset.
     */
    public final boolean commitEdit() {
        if (penPath.isEmpty()) {
            return false;
        }
        BrushStroke command = penPath.toStroke();
        command.setWidth(penPath.getWidth());
        if (getMode() == MosaicType.MOSAIC_OVERLAY) {
            command.setOverlayBitmap(penPath.getOverlayBitmap());
            overlayView.addStroke(command);
            HistoryManager.INSTANCE.add(new EditCommand(MosaicType.MOSAIC_OVERLAY, getResources().getString(StringIds.MOSAIC), toolCallback), false);
        } else if (getMode() == MosaicType.MOSAIC) {
            // A MOSAIC stroke gets the source bitmap that matches the current shape; with neither
            // shape set, no bitmap is attached.
            if (mosaicShape == MosaicShape.GRID) {
                command.setMosaicBitmap(gridBitmap);

            }
            if (mosaicShape == MosaicShape.GAUSS) {
                command.setMosaicBitmap(gaussBitmap);
            }
            mosaicView.addStroke(command);
            HistoryManager.INSTANCE.add(new EditCommand(MosaicType.MOSAIC, getResources().getString(StringIds.MOSAIC), toolCallback), false);
        } else if (getMode() == MosaicType.MOSAIC_ERASE) {
            // Erasing needs a separate stroke copy for each of the two layers. One history entry
            // covers both, and toolCallback undoes both together.
            overlayView.addStroke(command);
            BrushStroke mosaicPath = penPath.toStroke();
            mosaicPath.setWidth(penPath.getWidth());
            mosaicView.addStroke(mosaicPath);
            HistoryManager.INSTANCE.add(new EditCommand(MosaicType.MOSAIC_ERASE, getResources().getString(StringIds.MOSAIC), toolCallback), false);
        } else if (getMode() == MosaicType.DOODLE || getMode() == MosaicType.DOODLE_ERASE) {
            // A doodle stroke is only recorded once it has moved away from its start on both axes
            if (command.getStartX() != command.getEndX() && command.getStartY() != command.getEndY()) {
                // A horizontal drag from (10, 10) to (200, 10) fails this check, so neither the
                // layer nor the history gets anything, yet the path below is still cleared.
                doodleView.addStroke(command);
                HistoryManager.INSTANCE.add(new EditCommand(getMode(), getResources().getString(StringIds.DOODLE), toolCallback), false);
            }
        } else {
            this.editController.addPath(this.penPath.toStroke(), this.getScrollX(), this.getScrollY());
        }
        // The path is cleared and true returned in every non-empty case, including a doodle that
        // was skipped.
        penPath.reset();
        invalidate();
        return true;
    }

    /**
     * The new sticker starts at the current scroll origin and is mirrored to match mMirror. It
     * remembers mRotate so that updateChildTransforms rotates it only by later changes.
     */
    public void addText(TextItem textItem) {
        TextStickerView view = new TextStickerView(getContext(), textDialogCallback);
        view.setText(textItem);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        view.setScaleX(mMirror);
        view.setX(getScrollX());
        view.setY(getScrollY());
        view.setInitRotate(mRotate);
        textViews.add(view);
        this.addChildView(view, lp);
    }

    /**
     * Appending at the end puts the child above the layers in the hierarchy. The child must be
     * both a Popup and a PopupPresenter; null is ignored.
     */
    public void addChildView(View child, FrameLayout.LayoutParams params) {
        if (child != null) {
            this.addView(child, this.getChildCount(), params);
            ((Popup) child).registerCallback(this);
            this.editController.addPopup((PopupPresenter) child);
        }

    }

    /**
     * Keeps controller and pen path in step, so strokes copied from the path carry the same shape.
     */
    public void setDoodleShape(DoodleShape shape) {
        this.editController.setDoodleShape(shape);
        penPath.setDoodleShape(shape);
    }

    public void setImgEditCallback(ImgEditCallback imgEditCallback) {
        this.imgEditCallback = imgEditCallback;
    }

    public DoodleShape getDoodleShape() {
        return penPath.getDoodleShape();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.editController.setBitmap(bitmap);
        invalidate();
    }

    /**
     * The pen path gets the mode as well, because toStroke copies it into each committed stroke.
     */
    public void setMode(MosaicType mode) {
        lastMode = this.editController.getMode();
        this.editController.setMode(mode);
        penPath.setMode(mode);
    }

    public float getMaxPenWidth() {
        return this.maxPenWidth;
    }

    public float getMinPenWidth() {
        return this.minPenWidth;
    }

    public MosaicType getMode() {
        return this.editController.getMode();
    }

    /**
     * The chosen bitmap is still null if setMosaicBitmaps has not run yet.
     */
    public void setMosaicShape(MosaicShape type) {
        this.mosaicShape = type;
        this.penPath.setMosaicShape(type);
        if (type == MosaicShape.GRID) {
            this.penPath.setMosaicBitmap(gridBitmap);
        }
        if (type == MosaicShape.GAUSS) {
            this.penPath.setMosaicBitmap(gaussBitmap);
        }
        invalidate();
    }

    public Size getSize() {
        return this.editController.getSize();
    }

    /**
     * Unlike updateContentLayout, this only stores a copy and does not recompute any transform.
     */
    public void setOriginSize(Size size) {
        this.mOriginSize = new Size(size.getWidth(), size.getHeight());
    }

    public void setPenColor(int color) {
        penPath.setColor(color);
    }

    public void setPenAlpha(float mPenAlpha) {
        penPath.setAlpha(mPenAlpha);
    }

    /**
     * Maps the mode stored in each EditCommand back to its layer or layers; MOSAIC_ERASE touches
     * both, just as commitEdit added to both. Only plain MOSAIC notifies the edit callback, and
     * any other mode does nothing.
     */
    public ModeListener toolCallback = new ModeListener<MosaicType>() {

        @Override
        public void onRedo(MosaicType mosaicType) {
            switch (mosaicType) {
                case DOODLE:
                case DOODLE_ERASE:
                    doodleView.redo();
                    break;
                case MOSAIC:
                    mosaicView.redo();
                    if (imgEditCallback != null) {
                        imgEditCallback.onMosaicChanged();
                    }
                    break;
                case MOSAIC_OVERLAY:
                    overlayView.redo();
                    break;
                case MOSAIC_ERASE:
                    mosaicView.redo();
                    overlayView.redo();
                    break;
            }
        }

        @Override
        public void onUndo(MosaicType mosaicType) {
            switch (mosaicType) {
                case DOODLE:
                case DOODLE_ERASE:
                    doodleView.undo();
                    break;
                case MOSAIC:
                    mosaicView.undo();
                    if (imgEditCallback != null) {
                        imgEditCallback.onMosaicChanged();
                    }
                    break;
                case MOSAIC_OVERLAY:
                    overlayView.undo();
                    break;
                case MOSAIC_ERASE:
                    mosaicView.undo();
                    overlayView.undo();
                    break;
            }
        }
    };

    public void setShowMosaic(boolean show) {
        this.showMosaic = show;
        invalidate();
    }

    public void setPenPreview(boolean show) {
        this.penPreview = show;
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    /**
     * Resets the controller first, so the clip frame is in its reset state. The scale ratio maps
     * that frame onto the bitmap; for example, a 1000x500 frame and a 2000x1000 bitmap give 2. The
     * output is a new bitmap of the same size with the input drawn unscaled first.
     */
    public Bitmap renderToBitmap(Bitmap bitmap) {
        this.editController.reset();
        RectF reslutClip = new RectF(this.editController.getClipFrame());
        float sizeRatio = MathUtils.min(bitmap.getWidth() / reslutClip.width(), bitmap.getHeight() / reslutClip.height());

        RectF tempClip = new RectF(this.editController.getClipFrame());
        Matrix tempMatrix = new Matrix();
        tempMatrix.setScale(sizeRatio, sizeRatio);
        tempMatrix.mapRect(tempClip);

        int tempWidth = Math.round(bitmap.getWidth());
        int tempHeight = Math.round(bitmap.getHeight());
        Bitmap tempBitmap = Bitmap.createBitmap(tempWidth, tempHeight, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.save();
        tempCanvas.drawBitmap(bitmap, 0, 0, null);

        tempCanvas.restore();
        // Mirrors about the bitmap centre to match this view's own flip. The canvas then shifts so
        // that the scaled frame's corner sits at the origin and scales, so layer bitmaps drawn at
        // (0, 0) in view coordinates land in place.
        tempCanvas.scale(getScaleX(), getScaleY(), tempBitmap.getWidth() / 2f, tempBitmap.getHeight() / 2f);
        tempCanvas.translate(-tempClip.left, -tempClip.top);
        tempCanvas.scale(sizeRatio, sizeRatio);
        Bitmap mosaicBitmap = this.mosaicView.getBitmap();
        if (mosaicBitmap != null) {
            tempCanvas.save();
            tempCanvas.drawBitmap(mosaicBitmap, 0, 0, null);
            tempCanvas.restore();
        }

        Bitmap overlayBmp = this.overlayView.getBitmap();
        if (overlayBmp != null) {
            tempCanvas.save();
            tempCanvas.drawBitmap(overlayBmp, 0, 0, null);
            tempCanvas.restore();
        }

        Bitmap doodleBitmap = this.doodleView.getBitmap();
        if (doodleBitmap != null) {
            tempCanvas.save();
            tempCanvas.drawBitmap(doodleBitmap, 0, 0, null);
            tempCanvas.restore();
        }
        // Popups are drawn last, with the same scaled canvas, so they appear above every layer.
        drawOverlay(tempCanvas);
        invalidate();
        return tempBitmap;
    }

    /**
     * Returns null when the mosaic layer has no bitmap. The source is copied and the mosaic paths
     * are replayed onto the copy through the scratch layer using the given source bitmaps; a null
     * source leaves that shape's bitmap as it was.
     */
    public Bitmap exportMosaicBitmap(Bitmap bitmap, Bitmap gaussBitmap, Bitmap gridBitmap) {
        Bitmap mosaicBitmap = this.mosaicView.getBitmap();
        if (mosaicBitmap == null) {
            return null;
        }
        RectF origin = new RectF(0, 0, mosaicBitmap.getWidth(), mosaicBitmap.getHeight());
        RectF dest = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectUtils.fitCenter(origin, dest);

        float baseRatio = MathUtils.min(bitmap.getWidth() / dest.width(), bitmap.getHeight() / dest.height());
        Matrix transform = new Matrix();
        transform.setScale(baseRatio, baseRatio);
        transform.mapRect(dest);

        Bitmap exportBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas exportCanvas = new Canvas(exportBitmap);
        exportCanvas.translate(-dest.left, -dest.top);
        exportCanvas.scale(baseRatio, baseRatio);

        List steps = this.mosaicView.getPaths();
        this.tempMosaicView.setPaths(steps);
        if (gaussBitmap != null) {
            this.tempMosaicView.setMosaicBitmap(gaussBitmap, MosaicShape.GAUSS);
        }
        if (gridBitmap != null) {
            this.tempMosaicView.setMosaicBitmap(gridBitmap, MosaicShape.GRID);
        }

        this.tempMosaicView.setImage(this.editController);
        // The scratch layer's path matrix maps the strokes from screen space back into layer space
        // before drawing.
        exportCanvas.concat(this.tempMosaicView.getPathMatrix());
        // The scratch layer is made visible only for the duration of this draw.
        tempMosaicView.setVisibility(VISIBLE);
        this.tempMosaicView.draw(exportCanvas);
        tempMosaicView.setVisibility(GONE);
        return exportBitmap;
    }

    /**
     * Integer.MIN_VALUE marks that no pointer owns the stroke, because Android pointer ids are
     * never negative.
     */
    public static class DoodlePath extends BrushStroke {
        public int pointerId = Integer.MIN_VALUE;

        /**
         * A new stroke clears the old geometry and owner; start and end both sit at the first
         * point, so a plain tap has equal start and end.
         */
        public void moveTo(float x, float y) {
            path.reset();
            path.moveTo(x, y);
            pointerId = Integer.MIN_VALUE;
            setStartX(x);
            setStartY(y);
            setEndX(x);
            setEndY(y);
        }

        /**
         * End always tracks the latest point, which is what the doodle check in commitEdit
         * compares.
         */
        public void lineTo(float offsetX, float offsetY) {
            path.lineTo(offsetX, offsetY);
            setEndX(offsetX);
            setEndY(offsetY);
        }

        public void setPointerId(int touchId) {
            this.pointerId = touchId;
        }

        /**
         * The path is copied, so clearing penPath afterwards leaves the committed stroke intact.
         * Overlay and mosaic bitmaps are not copied here; commitEdit sets them.
         */
        public BrushStroke toStroke() {
            Path path = new Path(this.path);
            BrushStroke newPath = new BrushStroke(path, getMode(), getDoodleShape(), getColor(), this.getWidth());
            newPath.setStartX(this.getStartX());
            newPath.setStartY(this.getStartY());
            newPath.setEndX(this.getEndX());
            newPath.setEndY(this.getEndY());
            newPath.setAlpha(getAlpha());
            newPath.setMosaicShape(this.getMosaicShape());
            return newPath;
        }

        public boolean isEmpty() {
            return this.path.isEmpty();
        }

        public boolean isPointer(int touchId) {
            return this.pointerId == touchId;
        }

        /**
         * Clears only the geometry and the owning pointer; start and end values and style settings
         * such as colour, width and mode stay.
         */
        public void reset() {
            this.path.reset();
            this.pointerId = Integer.MIN_VALUE;
        }
    }

    // 文字编辑弹框回调
    public final TextEditDialog.Callback textDialogCallback = new TextEditDialog.Callback() {

        // Hides stickers and popups while the text dialog is open.
        @Override
        public void onShow() {
            setShowText(false);
        }

        // Shows stickers and popups again when the dialog closes.
        @Override
        public void onDismiss() {
            setShowText(true);
        }

        @Override
        public void onConfirm(TextItem textItem) {
        }
    };
}
