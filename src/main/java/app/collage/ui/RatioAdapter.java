/*
 * Shows a fixed set of nine aspect ratios as sized, labelled boxes and tracks one selection. A
 * click goes from RatioViewHolder.onClick to the external listener and then to
 * setSelectedPosition, which notifies the old and new rows with a Bundle payload. bindPayloads
 * routes those payloads to bindPayload, which only toggles the selected state. Binds without
 * payloads go through bindItem to bindRatio for the full size and label.
 */
package app.collage.ui;

import app.collage.databinding.RatioItemBinding;

import app.camera.ratio.AspectRatio;
import app.collage.render.UnitUtils;

import app.model.RatioEntry;

import app.util.CollectionsKt2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.callback.ClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatioAdapter extends RecyclerView.Adapter {

        public final ClickListener onRatioClick;
        /**
         * Index of the selected ratio in ratios, or -1 when none is selected; it starts at -1, so
         * no box is selected at first.
         */
        public int selectedPosition;

        @NotNull
        public final List ratios;

        public RatioAdapter(@NotNull ClickListener onRatioClick) {
            this.onRatioClick = onRatioClick;
            // Each entry holds a preview width and height in dp, read back by bindRatio, plus the
            // AspectRatio reported on click. The sizes only approximate the ratio: 16:9 uses 70 by
            // 39.3, where 70 times 9/16 gives 39.375.
            RatioEntry[] pairArr = new RatioEntry[9];
            Float valueOf = Float.valueOf(50.0f);
            AspectRatio.Companion companion = AspectRatio.Companion;
            pairArr[0] = new RatioEntry(valueOf, valueOf, companion.getRatio1x1());
            pairArr[1] = new RatioEntry(Float.valueOf(70.0f), Float.valueOf(39.3f), companion.getRatio16x9());
            pairArr[2] = new RatioEntry(Float.valueOf(39.3f), Float.valueOf(70.0f), companion.getRatio9x16());
            Float valueOf2 = Float.valueOf(54.0f);
            pairArr[3] = new RatioEntry(Float.valueOf(40.0f), valueOf2, companion.getRatio3x4());
            pairArr[4] = new RatioEntry(valueOf2, Float.valueOf(40.0f), companion.getRatio4x3());
            pairArr[5] = new RatioEntry(Float.valueOf(35.0f), valueOf2, companion.getRatio2x3());
            pairArr[6] = new RatioEntry(valueOf2, Float.valueOf(35.0f), companion.getRatio3x2());
            pairArr[7] = new RatioEntry(Float.valueOf(70.0f), Float.valueOf(35.0f), companion.getRatio2x1());
            pairArr[8] = new RatioEntry(Float.valueOf(35.0f), Float.valueOf(70.0f), companion.getRatio1x2());
            // The list order fixes adapter positions, so position 0 is 1:1 and position 8 is 1:2.
            this.ratios = CollectionsKt2.listOf(pairArr);
            this.selectedPosition = -1;
        }

        @Override // RecyclerView.Adapter
        @NotNull
        public RatioViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
            RatioItemBinding itemRatioBinding = RatioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RatioViewHolder(itemRatioBinding);
        }

        @Override // RecyclerView.Adapter
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((RatioViewHolder) viewHolder, i);
        }

        public void bindItem(@NotNull RatioViewHolder holder, int i) {
            holder.bindRatio(i);
        }

        @Override // RecyclerView.Adapter
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i, @NotNull List payloads) {
            bindPayloads((RatioViewHolder) viewHolder, i, payloads);
        }

        // A full bind happens only without payloads; otherwise only the selection state is refreshed.
        public void bindPayloads(@NotNull RatioViewHolder holder, int i, @NotNull List payloads) {
            if (payloads.isEmpty()) {
                // With no payloads, the framework's default forwards to the two-argument
                // onBindViewHolder, which runs bindItem and so the full bindRatio.
                super.onBindViewHolder(holder, i, payloads);
                return;
            }
            Iterator it = payloads.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Payloads of other types are skipped, so they cause no update at all.
                if (next instanceof Bundle) {
                    holder.bindPayload(i, (Bundle) next);
                }
            }
        }

        @Override // RecyclerView.Adapter
        public int getItemCount() {
            return this.ratios.size();
        }

        public final int getSelectedPosition() {
            return this.selectedPosition;
        }

        public final void setSelectedPosition(int i) {
            int i2 = this.selectedPosition;
            // Selecting the current position again returns early and sends no change
            // notifications.
            if (i == i2) {
                return;
            }
            this.selectedPosition = i;
            Bundle bundle = new Bundle();
            // Both rows get the same bundle holding the new position, and each compares it with
            // its own index. For example, moving from 2 to 5 notifies rows 2 and 5 with 5; row 2
            // gets false and row 5 gets true.
            bundle.putInt("arg_selected_position", this.selectedPosition);
            // Negative positions are not notified, so setting -1 clears the old row without
            // touching any other.
            if (i2 > -1) {
                notifyItemChanged(i2, bundle);
            }
            int i3 = this.selectedPosition;
            if (i3 > -1) {
                notifyItemChanged(i3, bundle);
            }
        }

        @NotNull
        public final List getRatios() {
            return this.ratios;
        }

        @NotNull
        public final RatioEntry getRatio(int i) {
            // Indexes outside 0 to 8 make List.get throw.
            return (RatioEntry) this.ratios.get(i);
        }

        public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final RatioItemBinding binding;

            public RatioViewHolder(@NotNull RatioItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Only the ratio box takes clicks, not the whole item root.
                binding.ratioView.setOnClickListener(this);
            }

            public final void bindRatio(int i) {
                RatioEntry ratio = RatioAdapter.this.getRatio(i);
                ViewGroup.LayoutParams layoutParams = this.binding.ratioView.getLayoutParams();
                Context context = this.binding.ratioView.getContext();
                // Both sides get 8 dp added before conversion to pixels and truncation to int, so
                // the 16:9 entry becomes 78 by 47.3 dp.
                layoutParams.width = (int) UnitUtils.dpToPx(context, ((Number) ratio.getWidth()).floatValue() + 8.0f);
                Context context2 = this.binding.ratioView.getContext();
                layoutParams.height = (int) UnitUtils.dpToPx(context2, ((Number) ratio.getHeight()).floatValue() + 8.0f);
                this.binding.ratioView.setLayoutParams(layoutParams);
                this.binding.ratioView.setSelected(i == RatioAdapter.this.getSelectedPosition());
                AspectRatio aspectRatio = (AspectRatio) ratio.getAspectRatio();
                // The label comes from the AspectRatio's own width and height joined with a colon,
                // not from the preview dp sizes.
                this.binding.ratioView.setText(aspectRatio.getWidth() + ":" + aspectRatio.getHeight());
            }

            public final void bindPayload(int i, @NotNull Bundle payload) {
                Set<String> keys = payload.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if ("arg_selected_position".equals(next)) {
                        // The row's selected state follows the position carried in the bundle,
                        // compared with the position passed to this bind.
                        this.binding.ratioView.setSelected(i == payload.getInt(next, RatioAdapter.this.getSelectedPosition()));
                    }
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(@Nullable View view) {
                // The listener gets the ratio before the selection changes. The same position getAbsoluteAdapterPosition()
                // is used for both calls.
                RatioAdapter.this.onRatioClick.onClick(RatioAdapter.this.getRatio(getAbsoluteAdapterPosition()).getAspectRatio());
                RatioAdapter.this.setSelectedPosition(getAbsoluteAdapterPosition());
            }
        }
    }
