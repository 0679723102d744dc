/*
 * Holds one shared DiffUtil item callback for AudioData lists, which AudioAdapter hands to
 * ListAdapter. Two entries are the same item when they are equal by equals. Their contents count
 * as unchanged when their isSelect flags match, so a change in selection causes a rebind.
 */
package editor.ui2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.slideshow.editor.data.AudioData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class AudioDiffHelper {
   public static final AudioDiffCallback diffCallback = new AudioDiffCallback();

   @NotNull
   public static final AudioDiffCallback getDiffCallback() {
      return diffCallback;
   }

   public static final class AudioDiffCallback extends DiffUtil.ItemCallback<AudioData> {
      @Override
      public boolean areContentsTheSame(@NonNull AudioData oldItem, @NonNull AudioData newItem) {
         return sameSelection(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(@NonNull AudioData oldItem, @NonNull AudioData newItem) {
         return sameItem(oldItem, newItem);
      }

      public boolean sameItem(@NonNull AudioData oldItem, @NonNull AudioData newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Intrinsics.areEqual is null-safe equals, so identity here depends on AudioData's own
         // equals.
         return Intrinsics.areEqual(oldItem, newItem);
      }

      public boolean sameSelection(@NonNull AudioData oldItem, @NonNull AudioData newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // DiffUtil asks this only after areItemsTheSame returned true, so only the selection flag
         // is compared here.
         return oldItem.isSelect() == newItem.isSelect();
      }
   }
}
