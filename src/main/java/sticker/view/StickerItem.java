/*
 * Declares the contract every sticker meets: name and state queries, hit testing, drawing passes,
 * touch callbacks, and scale and angle setters. The timestamp is the only state the class
 * implements itself.
 */
package sticker.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import pi.k_2;

/**
 * 贴纸抽象基类
 * <p>
 * 定义贴纸的基本状态、绘制与交互接口。
 * 所有贴纸需继承此类并实现抽象方法。
 * <p>
 * 功能：
 * - 管理贴纸的选中、锁定、可移除与时间区间状态。
 * - 提供交互接口（移动、缩放、旋转等）。
 */
public abstract class StickerItem {

    public static final Companion Companion = new Companion(null);

    /**
     * Has no members; implementations such as BrataNixItem.LiveKind mark a sticker's category by
     * class, so their equality is a type check.
     */
    public interface StickerKind {
    }

    // 常量定义
    public static final Rect tempRect = new Rect();

    // --- 状态属性 ---
    /**
     * 贴纸当前时间值
     */
    public long timestamp;

    // ========== 公共方法区域 ==========

    /**
     * 获取贴纸名称
     */
    public abstract String getName();

    /**
     * 设置贴纸选中状态
     */
    public abstract void setSelected(boolean selected);

    /**
     * 检查贴纸是否被选中
     */
    public abstract boolean isSelectedNow();

    /**
     * 是否锁定
     */
    public abstract boolean isLocked();
    /**
     * 是否可移除
     */
    public abstract boolean isRemovableNow();

    /**
     * 检查贴纸在当前时间值下是否处于显示区间内
     */
    public abstract boolean isActiveAtTime();

    /**
     * 检测点（x,y）是否在贴纸区域内
     */
    public abstract boolean containsPoint(float x, float y);

    public abstract void draw(Canvas canvas);

    public abstract void drawOverlay(Canvas canvas);

    /**
     * 绘制居中辅助线
     */
    public abstract void drawCenterGuides(Canvas canvas);

    /**
     * 绘制十字准线
     */
    public abstract void drawCrosshair(Canvas canvas);

    /**
     * 处理移动开始
     */
    public abstract void onMoveStart(float x, float y);

    public abstract void onMoveContinue(float x, float y);

    /**
     * StickerElement sets its dragging flag in onMoveStart and clears it in onActionDown and
     * onActionUp, and that flag decides whether center guides are drawn.
     */
    public abstract void onActionDown(float x, float y);

    public abstract void onActionUp(float x, float y);

    public abstract void setCanvasBounds(int left, int top, int right, int bottom);

    /**
     * 设置旋转角度
     */
    public abstract void setAngle(float angle);

    /**
     * 设置缩放比例
     */
    public abstract void setScale(float scaleX, float scaleY);

    /**
     * 获取贴纸时间值
     */
    public final long getTimestamp() {
        // Defaults to 0 until set. BrataNixItem compares this value against its bean's start
        // and end times.
        return this.timestamp;
    }

    /**
     * 设置贴纸时间值
     */
    public final void setTimestamp(long timestamp) {
        // No range check: any long, including a negative one, is stored, and BrataNixItem treats
        // both ends of its window as inclusive.
        this.timestamp = timestamp;
    }

    public static final class Companion {
        public Companion(k_2 marker) {
            this();
        }

        public Companion() {}
    }
}
