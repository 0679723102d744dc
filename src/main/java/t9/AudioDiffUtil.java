/*
 * Supplies one shared DiffUtil.ItemCallback for AudioData lists. Its two overrides compare items
 * by selection flag and by Objects.equals.
 */
package t9;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.slideshow.editor.data.AudioData;

import java.util.Objects;

public abstract class AudioDiffUtil {
    public static final DiffUtil.ItemCallback itemCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSelectSame((AudioData) oldItem, (AudioData) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isEqualItem((AudioData) oldItem, (AudioData) newItem);
        }

        // True whenever both flags match, even for items that differ in every other way.
        public boolean isSelectSame(AudioData oldItem, AudioData newItem) {
            return oldItem.isSelect() == newItem.isSelect();
        }

        // This is null-safe, but otherwise depends entirely on AudioData's own equals.
        public boolean isEqualItem(AudioData oldItem, AudioData newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public static final DiffUtil.ItemCallback getItemCallback() {
        return itemCallback;
    }
}
