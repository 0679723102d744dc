/*
 * Diff rules for the frame-rate list: the item and content checks both compare unboxed int values,
 * so a null Integer throws a NullPointerException during unboxing.
 */
package app.export2;

import androidx.recyclerview.widget.DiffUtil;

public final class FrameRateDiffCallback extends DiffUtil.ItemCallback<Integer> {
   @Override
   public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
      return this.isSameFrameRate(oldItem, newItem);
   }

   @Override
   public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
      return this.isContentSameFrameRate(oldItem, newItem);
   }

   public boolean isSameFrameRate(int oldItem, int newItem) {
      return oldItem == newItem;
   }

   public boolean isContentSameFrameRate(int oldItem, int newItem) {
      return oldItem == newItem;
   }
}
