package collage.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import pi.Intrinsics;

/**
 * 布局差异比较回调。
 */
public final class LayoutDiffCallback extends DiffUtil.ItemCallback {

    /**
     * a and b forward to the typed checks. The casts throw ClassCastException if the list holds
     * anything other than LayoutEntity.
     */
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return areItemsTheSame((LayoutEntity) oldItem, (LayoutEntity) newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return areContentsTheSame((LayoutEntity) oldItem, (LayoutEntity) newItem);
    }

    public boolean areItemsTheSame(
            LayoutEntity oldItem,
            LayoutEntity newItem
    ) {
        Intrinsics.g(oldItem, "oldItem");
        Intrinsics.g(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    public boolean areContentsTheSame(
            LayoutEntity oldItem,
            LayoutEntity newItem
    ) {
        Intrinsics.g(oldItem, "oldItem");
        Intrinsics.g(newItem, "newItem");
        // Contents are compared by reference. A distinct but equal object with the same id counts
        // as changed and is rebound.
        return oldItem == newItem;
    }
}
