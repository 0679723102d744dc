/*
 * Supplies one shared DiffUtil item callback for AudioData lists. One comparison uses Intrinsics.areEqual on the
 * two items, and the other compares only their isSelect flags.
 */
package ui.audio.wave;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.editor.simple.data.AudioData;

import kotlin.jvm.internal.Intrinsics;

public abstract class AudioDiffCallback {
    public static final DiffCallbackImpl DIFF_CALLBACK = new DiffCallbackImpl();

    public static final class DiffCallbackImpl extends DiffUtil.ItemCallback<AudioData> {
        public DiffCallbackImpl() {
        }

        @Override
        public boolean areItemsTheSame(AudioData oldItem, AudioData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(AudioData oldItem, AudioData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Every other AudioData field is ignored here, so only a change of selection counts as
            // a content change.
            return oldItem.isSelect() == newItem.isSelect();
        }
    }

    public static final DiffCallbackImpl getDiffCallback() {
        return DIFF_CALLBACK;
    }
}
