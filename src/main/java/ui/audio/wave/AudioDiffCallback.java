/*
 * Supplies one shared DiffUtil item callback for AudioData lists. One comparison uses t_2.b on the
 * two items, and the other compares only their isSelect flags.
 */
package ui.audio.wave;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.editor.simple.data.AudioData;

import pi.t_2;

public abstract class AudioDiffCallback {
    public static final DiffCallbackImpl DIFF_CALLBACK = new DiffCallbackImpl();

    public static final class DiffCallbackImpl extends DiffUtil.ItemCallback<AudioData> {
        public DiffCallbackImpl() {
        }

        @Override
        public boolean b(AudioData oldItem, AudioData newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            return t_2.b(oldItem, newItem);
        }

        @Override
        public boolean a(AudioData oldItem, AudioData newItem) {
            t_2.g(oldItem, "oldItem");
            t_2.g(newItem, "newItem");
            // Every other AudioData field is ignored here, so only a change of selection counts as
            // a content change.
            return oldItem.isSelect() == newItem.isSelect();
        }
    }

    public static final DiffCallbackImpl getDiffCallback() {
        return DIFF_CALLBACK;
    }
}
