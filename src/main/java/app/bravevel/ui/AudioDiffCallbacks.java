/*
 * Supplies one shared DiffUtil item callback for AudioData lists. A list adapter uses it to decide
 * which rows are the same entry and which rows need rebinding.
 */
package app.bravevel.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.slideshow.editor.data.AudioData;

import kotlin.jvm.internal.Intrinsics;

public abstract class AudioDiffCallbacks {

    /**
     * A single stateless instance is shared. AudioListAdapter passes it to ListAdapter through
     * getItemCallback.
     */
    public static final AudioItemCallback itemCallback = new AudioItemCallback();

    public static final AudioItemCallback getItemCallback() {
        return itemCallback;
    }

    public static final class AudioItemCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Only the isSelect flag is compared. Two items judged the same whose selection
            // differs are rebound, and any other field is ignored here.
            return this.isSameSelection((AudioData) oldItem, (AudioData) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return this.isSameItem((AudioData) oldItem, (AudioData) newItem);
        }

        public boolean isSameSelection(AudioData oldItem, AudioData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.isSelect() == newItem.isSelect();
        }

        public boolean isSameItem(AudioData oldItem, AudioData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity rests on AudioData's equals, reached through Intrinsics.areEqual. The null
            // checks above have already rejected null arguments.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
