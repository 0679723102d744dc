/*
 * Adds editing aids to BaseSticker: a border paint sized and colored from the listener's
 * resources, center guide lines while dragging, a crosshair while resizing near zero rotation, and
 * snapping of rotation to zero and of the center to the view center. Touch callbacks maintain the
 * dragging flag and forward events to the GestureCallback. The right-bottom handle drives uniform
 * scale and rotation. Snap flags notify listeners only when a snap newly engages.
 */
package sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.gesture.GestureCallback;

import pi.k_2;
import pi.t_2;

import util.GeometryUtils;

/**
 * 贴纸基类，负责边框绘制、对齐辅助线、旋转角度吸附和控制点句柄。
 */
public abstract class StickerElement extends BaseSticker {

    public static final Companion Companion = new Companion(null);

    /**
     * 边框宽度
     */
    public float borderWidth;
    /**
     * 边框颜色
     */
    public int color;
    public final Paint paint;
    public final DashPathEffect dashEffect;

    // Guide line states (centerX/centerY) and rotation snap state
    public boolean snappedX;
    public boolean snappedY;
    public boolean rotationSnapped;
    public boolean dragging;

    public final GestureCallback listener;

    public StickerElement(GestureCallback listener) {
        super(listener);
        this.listener = listener;
        Context context;
        Resources resources;
        // Each lookup falls back when there is no listener, context or resources: 2 for the border
        // width and 3 for the dash stroke width.
        this.borderWidth = listener != null && (context = listener.getContext()) != null && (resources = context.getResources()) != null
                ? resources.getDimension(R.dimen.sticker_frame_border_width) : 2;

        // -1 as an ARGB int is opaque white, the same value as Color.WHITE.
        this.color = listener != null && (context = listener.getContext()) != null
                ? N.h_2.d(context.getResources(), R.color.color_sticker_border, context.getTheme()) : -1;
        this.dashEffect = new DashPathEffect(new float[]{5, 5}, 5);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 创建画笔并配置参数
        paint.setColor(Color.WHITE);  // 设置画笔颜色为白色
        paint.setStrokeWidth(listener != null && (context = listener.getContext()) != null && (resources = context.getResources()) != null
                ? resources.getDimension(R.dimen.sticker_frame_dash_width) : 3);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Because these start true, the first snap after construction sends no notification; a
        // change is reported only after a flag has been cleared and then set again.
        this.snappedX = true;
        this.snappedY = true;
        this.rotationSnapped = true;
        // 初始化控制点图标
        if (listener != null) {
            Context c = listener.getContext();
            int size = c.getResources().getDimensionPixelSize(R.dimen.sticker_handle_size);
            Drawable delete = h.a_2.b(c, R.drawable.ic_handle_delete);
            Drawable resize = h.a_2.b(c, R.drawable.ic_handle_resize);
            if (delete != null) delete.setBounds(0, 0, size, size);
            if (resize != null) resize.setBounds(0, 0, size, size);
            this.setControlIcons(delete, null, null, resize);
        }
    }

    @Override
    public void snapRotation(float cx, float cy) {
        // Java's % keeps the sign, hence the abs: 360.6 leaves 0.6 and -0.4 stays -0.4, so both
        // snap, while 359.5 stays 359.5 and does not. Snapping rotates the matrix back by the
        // remainder around (cx, cy) and subtracts it from the stored rotation, so 360.6 becomes
        // 360.
        float current = getTransform().getRotation() % 360;
        if (Math.abs(current) < 1f) {
            getMatrix().postRotate(-current, cx, cy);
            getTransform().setRotation(getTransform().getRotation() - current);
            if (!rotationSnapped) {
                rotationSnapped = true;
                notifyChanged();
            }
        } else {
            rotationSnapped = false;
        }
    }

    @Override
    public void snapTranslation() {
        PointF c = getCenterPoint();
        // The tolerance is 0.5% of each view dimension. In a 1000×2000 view, a center at (503,
        // 900) gives tx of -3, within 5, so x snaps. ty is 100, beyond 10, so it is zeroed and
        // only x moves.
        float tolListener = 0.005f;
        float ax = tolListener * getTransform().getViewWidth();
        float ay = tolListener * getTransform().getViewHeight();
        float tx = getTransform().getViewWidth() / 2 - c.x;
        float ty = getTransform().getViewHeight() / 2 - c.y;
        boolean x = Math.abs(tx) < ax;
        boolean y = Math.abs(ty) < ay;

        if (x || y) {
            if (!x) tx = 0;
            if (!y) ty = 0;
            getMatrix().postTranslate(tx, ty);
            updateMatrix();
            // Notifies only on a false-to-true change with a nonzero shift, so a center that is
            // already exactly aligned sends nothing.
            if (!snappedX && x && tx != 0) {
                snappedX = true;
                notifyChanged();
            }
            if (!snappedY && y && ty != 0) {
                snappedY = true;
                notifyChanged();
            }
        } else {
            // Both flags are cleared only when neither axis is near; if one axis snaps, the other
            // axis's flag keeps its previous value.
            snappedX = false;
            snappedY = false;
        }
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public boolean onClickControl(ControlPoint type) {
        // Tapping the left-top handle starts a drag through the listener and is consumed even when
        // there is no listener.
        if (type == ControlPoint.LeftTop) {
            if (listener != null) listener.onDragStart(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDragControl(ControlPoint type, float dx, float dy) {
        if (type == ControlPoint.RightBottom) {
            // The bounding-rect center is the pivot and mapped points 4 and 5 are the right-bottom
            // corner. That corner, moved by (dx, dy), feeds GeometryUtils, which returns one scale
            // for both axes and one angle.
            float centerX = getBoundingRect().centerX();
            float centerY = getBoundingRect().centerY();
            float x0 = getMappedPoints()[4];
            float y0 = getMappedPoints()[5];
            float x1 = x0 + dx;
            float y1 = y0 + dy;
            float scale = GeometryUtils.calculateScale(centerX, centerY, x0, y0, x1, y1);
            float rotation = GeometryUtils.calculateAngle(centerX, centerY, x0, y0, x1, y1);
            setScale(scale, scale);
            setAngle(rotation);
            return true;
        }
        if (this.getActiveControl() == ControlPoint.LeftTop) {
            return true;
        }
        return false;
    }

    public final void applyStrokeStyle(boolean aligned) {
        // Aligned draws a solid line in the border color; otherwise the line is dashed white.
        if (aligned) {
            paint.setColor(getColor());
            paint.setPathEffect(null);
        } else {
            paint.setColor(Color.WHITE);
            paint.setPathEffect(dashEffect);
        }
    }

    @Override
    public void onMoveStart(float x, float y) {
        super.onMoveStart(x, y);
        dragging = true;
    }

    @Override
    public void drawCenterGuides(@NonNull Canvas canvas) {
        // 确保 canvas 参数不为 null
        t_2.g(canvas, "canvas");
        if (dragging) {
            // Guides are hidden while a corner handle is active. Each line takes its style from
            // its own axis alignment: the vertical one sits at half the border width and the
            // horizontal one at half its height.
            if (getActiveControl() != ControlPoint.RightBottom && getActiveControl() != ControlPoint.LeftTop) {
                applyStrokeStyle(isCenterXAligned());
                canvas.drawLine(
                        getBorderRect().width() / 2,
                        getBorderRect().top,
                        getBorderRect().width() / 2,
                        getBorderRect().bottom,
                        paint
                );
                applyStrokeStyle(isCenterYAligned());
                canvas.drawLine(
                        getBorderRect().left,
                        getBorderRect().height() / 2,
                        getBorderRect().right,
                        getBorderRect().height() / 2,
                        paint
                );
            }
        }
    }

    @Override
    public void drawCrosshair(Canvas canvas) {
        if (getActiveControl() == ControlPoint.RightBottom && Math.abs(getTransform().getRotation() % 360) < 1f) {
            applyStrokeStyle(false);
            float s = Math.min(getBoundingRect().width(), getBoundingRect().height()) / 3f;
            canvas.drawLine(
                    getBoundingRect().centerX() - s, getBoundingRect().centerY(),
                    getBoundingRect().centerX() + s, getBoundingRect().centerY(),
                    paint
            );
            canvas.drawLine(
                    getBoundingRect().centerX(),
                    getBoundingRect().centerY() - s,
                    getBoundingRect().centerX(),
                    getBoundingRect().centerY() + s,
                    paint
            );
        }
        super.drawCrosshair(canvas);
    }

    @Override
    public void onActionDown(float x, float y) {
        super.onActionDown(x, y);
        // Cleared on every press so the guides stay hidden until onMoveStart sets the flag again.
        dragging = false;

        // 触发触摸移动事件
        if (this.listener != null) {
            this.listener.onTouchMove(this);
        }
        notifyStateChanged();
    }

    @Override
    public void onActionUp(float x, float y) {
        dragging = false;
        super.onActionUp(x, y);
        // 触摸抬起后通知
        if (this.listener != null) {
            this.listener.onTouchStart(this);
        }
        notifyStateChanged();
    }

    // --- 公共类 ---
    public static final class Companion {
        public Companion(k_2 marker) {
            this();
        }

        public Companion() {}
    }
}
