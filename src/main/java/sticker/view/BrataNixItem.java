/*
 * Adapts a LiveStickerBean into an interactive sticker element. The bean supplies the transform,
 * the size and the start and end of the display window, while the item holds the selection and
 * lock flags. The constructor copies the bean's name and sizes the original rectangle from its
 * width and height once. setBean can later swap the bean and trigger a geometry refresh.
 */
package sticker.view;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.gesture.GestureCallback;

import model.LiveStickerBean;
import model.StickerTransform;

import pi.t_2;

public final class BrataNixItem extends StickerElement {

    // --- 实例 ---
    public boolean selected;
    /**
     * Starts false and nothing in this class assigns it; isLocked reports it as is.
     */
    public boolean locked;
    public LiveStickerBean bean;
    public final String name;
    public final StickerKind kind;
    public boolean timeBounded;
    public final boolean removable;

    // --- 构造器 ---
    /**
     * 构造函数
     * @param brataNixBean Live 贴纸参数对象
     * @param listener 手势回调，可为 null
     */
    public BrataNixItem(@NonNull LiveStickerBean brataNixBean, GestureCallback listener) {
        super(listener);
        // 存储 Live 贴纸数据
        this.bean = brataNixBean;

        // Captured once, so a later setBean does not change the reported name.
        this.name = brataNixBean.getName();
        this.kind = LiveKind.INSTANCE;

        // 初始化状态：时间受限，可移除
        this.timeBounded = true;
        this.removable = true;

        getOriginalRect().set(0f, 0f, brataNixBean.getWidth(), brataNixBean.getHeight());
    }

    // --- 公共实例 ---
    @Override
    public StickerTransform getTransform() {
        return bean.getTransform();
    }

    public final LiveStickerBean getBean() {
        return bean;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelectedNow() {
        return selected;
    }

    @Override
    public boolean isLocked()        {
        return locked;
    }

    @Override
    public boolean isRemovableNow()    {
        return removable;
    }

    @Override
    public boolean isActiveAtTime() {
        // Both bounds are inclusive: with start 1000 and end 2000, a timestamp of 2000 is active
        // and 2001 is not. A timeBounded of false makes the item inactive at every time.
        return timeBounded && (getTimestamp() >= bean.getStartTime()) && (getTimestamp() <= bean.getEndTime());
    }

    // --- 公共方法 ---
    /**
     * 更新 Live 贴纸配置
     * 若新 brataNixBean 与当前不同则替换；变换参数不同时刷新几何并通知状态变化
     * @param brataNixBean 新的配置
     */
    public final void setBean(@NonNull LiveStickerBean brataNixBean) {
        // Returns early when t_2.b accepts the current and new bean. Otherwise the bean is
        // replaced, and geometry and state listeners are refreshed only when t_2.b rejects the
        // pair of transforms.
        if (t_2.b(bean, brataNixBean)) {
            return;
        }
        boolean transformChanged = t_2.b(brataNixBean.getTransform(), bean.getTransform());
        bean = brataNixBean;

        if (!transformChanged) {
            updateGeometry();
            notifyStateChanged();
        }
    }

    @Override
    public void onRelease() {
    }

    public static final class LiveKind implements StickerKind {
        @NotNull
        public static final LiveKind INSTANCE = new LiveKind();

        @NotNull
        public String toString() {
            return "BrataNix";
        }

        public int hashCode() {
            return 553331192;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof LiveKind;
            }
        }
    }
}
