/*
 * Supplies the shared DiffUtil item callback that ListAdapter uses to compare old and new
 * EffectOnline lists.
 */
package app.effects;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.music.selector.data.EffectOnline;

import kotlin.jvm.internal.Intrinsics;

public abstract class EffectDiff {
    public static final DiffUtil.ItemCallback<EffectOnline> DIFF_CALLBACK = new DiffUtil.ItemCallback<EffectOnline>() {
        // Compares by value.
        @Override
        public boolean areContentsTheSame(EffectOnline oldItem, EffectOnline newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Compares by identity.
        @Override
        public boolean areItemsTheSame(EffectOnline oldItem, EffectOnline newItem) {
            // Because identity decides sameness, a reloaded list of equal but new objects is
            // diffed as removals plus insertions rather than as unchanged items.
            return oldItem == newItem;
        }
    };

    public static final DiffUtil.ItemCallback<EffectOnline> getDiffCallback() {
        return DIFF_CALLBACK;
    }
}
