/*
 * Draws a transition marker over a horizontal strip of media, one between each adjacent pair of
 * items. onDrawOver places each marker at the centre of the gap after item i, shifted by the
 * scroll distance from computeOffset. It draws a filled rounded square there and stores that
 * square in the item's click rectangle. A transition named "None" gets a dark vertical bar; any
 * other gets an icon from the transition map, cached on the item after the first lookup. All sizes
 * are converted from dp to pixels once, in the constructor.
 */
package slideshow.transition;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.DrawableLoader;

import logging.AppLogger;

import app.editor.convert.DensityUtils;

import com.fenvaro.slideshow.editor.data.SimpleMedia;
import com.fenvaro.slideshow.editor.data.Transitions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionDecoration extends RecyclerView.ItemDecoration {
    public final float cornerRadius;
    public final float gap;
    public final float iconSize;
    public final int iconTint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final RectF iconRect;
    public final float strokeWidth;
    public final float strokeHeight;
    public final float circleSize;
    public final float itemWidth;
    /**
     * The list is held by reference. Marker i belongs to transitionList.get(i) and sits after that
     * item, so the last entry never gets one.
     */
    public final List<SimpleMedia> transitionList;
    public ColorStateList tintList;

    public TransitionDecoration(List<SimpleMedia> transitionDataList) {
        Intrinsics.checkNotNullParameter(transitionDataList, "transitionDataList");
        this.transitionList = transitionDataList;
        this.iconSize = DensityUtils.dpToPx(22.0f);
        this.circleSize = DensityUtils.dpToPx(16.0f);
        this.gap = DensityUtils.dpToPx(8.0f);
        this.itemWidth = DensityUtils.dpToPx(70.0f);
        this.iconRect = new RectF();
        this.strokeWidth = DensityUtils.dpToPx(2.5f);
        this.cornerRadius = DensityUtils.dpToPx(3.0f);
        this.strokeHeight = DensityUtils.dpToPx(10.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#222222"));
        this.strokePaint = paint2;
        this.iconTint = Color.parseColor("#222222");
        ColorStateList valueOf = ColorStateList.valueOf(Color.parseColor("#222222"));
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        this.tintList = valueOf;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(c, parent, state);
        int size = this.transitionList.size();
        // Stops at size - 1 because each marker sits between two items; with zero or one item
        // nothing is drawn.
        for (int i = 0; i < size - 1; i++) {
            // Center of the gap between item i and item i + 1, in scrolled coordinates.
            float f = ((i + 1) * this.gap) + ((i + 1) * this.itemWidth) + (this.gap / 2);
            // With gap 8 dp and item width 70 dp, i = 0 gives 8 + 70 + 4 = 82 dp and i = 1 gives
            // 160 dp. Subtracting the scroll offset turns this into a screen x.
            float f2 = f - computeOffset(parent);
            // The vertical centre is taken as half of itemWidth, not from any view's height.
            float f4 = this.itemWidth / 2;
            float f5 = f2 - (this.iconSize / 2);
            float f6 = f4 - (this.iconSize / 2);
            float f7 = f2 - (this.circleSize / 2);
            float f8 = f4 - (this.circleSize / 2);
            // iconRect is the smaller circleSize square that the icon is fitted into. The click
            // rectangle uses the larger iconSize, so the filled square extends 3 dp beyond it on
            // each side.
            this.iconRect.set(f7, f8, this.circleSize + f7, this.circleSize + f8);
            this.transitionList.get(i).getClickRectF().set(f5, f6, this.iconSize + f5, this.iconSize + f6);
            int save = c.save();
            try {
                c.drawRoundRect(this.transitionList.get(i).getClickRectF(), 5.0f, 5.0f, this.fillPaint);
            } finally {
                c.restoreToCount(save);
            }
            // Kotlin areEqual also accepts a null effect name, which then falls into the icon
            // branch.
            if (Intrinsics.areEqual(this.transitionList.get(i).getTransitionEffect(), "None")) {
                // The bar is strokeWidth wide and strokeHeight tall (2.5 by 10 dp), centred on the
                // marker.
                float f9 = f2 - (this.strokeWidth / 2);
                float f10 = f4 - (this.strokeHeight / 2);
                float f11 = f2 + (this.strokeWidth / 2);
                float f12 = f4 + (this.strokeHeight / 2);
                int save2 = c.save();
                try {
                    c.drawRoundRect(f9, f10, f11, f12, this.cornerRadius, this.cornerRadius, this.strokePaint);
                } finally {
                    c.restoreToCount(save2);
                }
            } else {
                // A null icon triggers a lookup. Effects missing from the map store null again, so
                // for them the lookup and the log line below repeat on every draw.
                if (this.transitionList.get(i).getIcon() == null) {
                    Integer num = Transitions.INSTANCE.getTRANSITION_MAP().get(this.transitionList.get(i).getTransitionEffect());
                    int intValue = num != null ? num.intValue() : -1;
                    this.transitionList.get(i).setIcon(intValue != -1 ? DrawableLoader.getDrawable(parent.getContext(), intValue) : null);
                }
                Drawable icon = this.transitionList.get(i).getIcon();
                if (icon != null) {
                    icon.setTint(this.iconTint);
                    // An icon larger than the 16 dp square on either axis is stretched into it,
                    // inset 2 px per side; a smaller one keeps its intrinsic size, centred in it.
                    if (icon.getIntrinsicWidth() > this.iconRect.width() || icon.getIntrinsicHeight() > this.iconRect.height()) {
                        icon.setBounds((int) (this.iconRect.left + 2), (int) (this.iconRect.top + 2), (int) (this.iconRect.right - 2), (int) (this.iconRect.bottom - 2));
                    } else {
                        float centerX = this.iconRect.centerX();
                        float centerY = this.iconRect.centerY();
                        float intrinsicWidth = icon.getIntrinsicWidth() / 2.0f;
                        float intrinsicHeight = icon.getIntrinsicHeight() / 2.0f;
                        icon.setBounds((int) (centerX - intrinsicWidth), (int) (centerY - intrinsicHeight), (int) (centerX + intrinsicWidth), (int) (centerY + intrinsicHeight));
                    }
                    icon.draw(c);
                } else {
                    AppLogger.INSTANCE.log("TransitionDecoration", "onDrawOver: " + this.transitionList.get(i).getTransitionEffect());
                }
            }
        }
    }

    // Horizontal scroll distance, derived from the first visible item's position and left edge.
    public final float computeOffset(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        // Without a LinearLayoutManager, a visible first item or its holder, the method returns
        // Float.MIN_VALUE, the smallest positive float, so markers are drawn as if the strip were
        // unscrolled.
        if (linearLayoutManager == null) {
            return Float.MIN_VALUE;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition < 0) {
            return Float.MIN_VALUE;
        }
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
        if (findViewHolderForAdapterPosition != null) {
            float f = 0.0f;
            // Adds itemWidth + gap once per item before the first visible one, which is position
            // times that sum.
            for (int i = 0; i < findFirstVisibleItemPosition; i++) {
                f += this.itemWidth + this.gap;
            }
            // For example, if itemWidth were 70 px and gap 8 px, a first visible position of 2
            // with its left edge at -30 px gives 2 × 78 + 8 + 30 = 194 px scrolled.
            return (f + this.gap) - findViewHolderForAdapterPosition.itemView.getLeft();
        }
        return Float.MIN_VALUE;
    }
}
