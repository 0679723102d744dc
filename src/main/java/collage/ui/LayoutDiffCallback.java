/*
 * DiffUtil item callback for LayoutEntity lists. Two entries are the same item when their ids
 * match, and they have the same contents only when they are the same object. A new instance with
 * an unchanged id is therefore always reported as changed and rebound.
 */
package collage.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 布局差异比较回调。
 */
public final class LayoutDiffCallback extends DiffUtil.ItemCallback {

    /**
     * areItemsTheSame and areContentsTheSame forward to the typed checks. The casts throw ClassCastException if the list holds
     * anything other than LayoutEntity.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((LayoutEntity) oldItem, (LayoutEntity) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((LayoutEntity) oldItem, (LayoutEntity) newItem);
    }

    public boolean areItemsTheSame(
            LayoutEntity oldItem,
            LayoutEntity newItem
    ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    public boolean areContentsTheSame(
            LayoutEntity oldItem,
            LayoutEntity newItem
    ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Reference identity, not equals: an equal copy still counts as changed.
        return oldItem == newItem;
    }
}
