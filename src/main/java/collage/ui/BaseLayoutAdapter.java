/*
 * Base list adapter for LayoutEntity rows that tracks one selected row and shows it through
 * View.setSelected. setSelectedPosition posts a Bundle payload to the old and new rows. The
 * payload-aware bind reads that Bundle and updates only the selection, while an empty payload list
 * falls through to a full bind. Each LayoutViewHolder listens for clicks on its whole item and
 * hands its absolute adapter position to the onClick function.
 */
package collage.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import app.res.ids.DimenIds;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLayoutAdapter extends ListAdapter {

    public final Function1 onClick;
    /**
     * -1 means no row is selected; every check below tests for values above -1.
     */
    public int selectedPosition;

    // mask & 2 不为 0 时使用默认的 LayoutDiffCallback
    public BaseLayoutAdapter(
            Function1 onClick,
            DiffUtil.ItemCallback callback,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // With bit 2 set in mask, the passed callback is ignored and a new LayoutDiffCallback
        // takes its place, so a null callback is accepted in that case; marker is never read.
        this(onClick, (mask & 2) != 0 ? new LayoutDiffCallback() : callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both framework bind methods cast to LayoutViewHolder, so a holder of any other type
        // throws ClassCastException.
        onBindViewHolder((LayoutViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((LayoutViewHolder) holder, position, payloads);
    }

    public BaseLayoutAdapter(
            Function1 onClick,
            DiffUtil.ItemCallback callback
    ) {
        // ListAdapter receives the callback before the null checks below, because the super call
        // has to come first.
        super(callback);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onClick = onClick;
        this.selectedPosition = -1;
    }

    /**
     * Throws NullPointerException if the list holds null at that position, and ClassCastException
     * for an item that is not a LayoutEntity.
     */
    public final LayoutEntity layoutAt(int position) {
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        return (LayoutEntity) item;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void onBindViewHolder(
            LayoutViewHolder holder,
            int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A full bind only sets the selected state here.
        holder.bindSelection(position);
    }

    public void onBindViewHolder(
            LayoutViewHolder holder,
            int position,
            List payloads
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            // The inherited three-argument bind calls the two-argument one, which reaches
            // bindSelection through the bridge method above.
            super.onBindViewHolder(
                    holder,
                    position,
                    payloads
            );
            return;
        }
        // Payloads that are not a Bundle are skipped. If several Bundles are queued before one
        // bind, each is applied in order and the last one wins.
        for (Object payload : payloads) {
            if (payload instanceof Bundle) {
                holder.bindPartialSelection(
                        position,
                        (Bundle) payload
                );
            }
        }
    }

    public final void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        // Setting the current value again posts no notifications.
        if (selectedPosition == oldPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // Both rows get the same Bundle holding the new position, and each holder compares it with
        // its own position. Moving from 2 to 5, row 2 reads 5 and clears, while row 5 reads 5 and
        // selects. Setting -1 notifies only the old row.
        Bundle payload = new Bundle();
        payload.putInt("arg_selected_position", this.selectedPosition);
        if (oldPosition > -1) {
            notifyItemChanged(
                    oldPosition,
                    payload
            );
        }
        if (this.selectedPosition > -1) {
            notifyItemChanged(
                    this.selectedPosition,
                    payload
            );
        }
    }

    public class LayoutViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final View itemView;
        public final int pixelOffset;

        public LayoutViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.itemView = view;
            // Read once per holder from a dimension resource and only exposed through
            // getPixelOffset here.
            this.pixelOffset = view.getContext()
                    .getResources()
                    .getDimensionPixelOffset(DimenIds.itemOffset);
            view.setOnClickListener(this);
        }

        public void bindSelection(int position) {
            int selectedPosition = BaseLayoutAdapter.this.getSelectedPosition();
            this.itemView.setSelected(selectedPosition == position);
        }

        public void bindPartialSelection(
                int position,
                Bundle payload
        ) {
            Intrinsics.checkNotNullParameter(payload, "payload");
            for (String key : payload.keySet()) {
                if (Intrinsics.areEqual(
                        key,
                        "arg_selected_position"
                )) {
                    // The fallback is used only if the key holds no int; the key itself already
                    // matched above.
                    int defaultPosition = BaseLayoutAdapter.this.getSelectedPosition();
                    int selectedPosition = payload.getInt(
                            key,
                            defaultPosition
                    );
                    this.itemView.setSelected(selectedPosition == position);
                }
            }
        }

        public final int getPixelOffset() {
            return this.pixelOffset;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The position is passed on as-is, including RecyclerView.NO_POSITION (-1) when the
            // holder has no current adapter position.
            BaseLayoutAdapter.this.getOnClick()
                    .invoke(getAbsoluteAdapterPosition());
        }
    }
}
