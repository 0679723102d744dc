/*
 * Diff rules for the resolution list: contents match when Size.equals finds equal width and
 * height, while items match only when both references point to the same Size object.
 */
package app.export2;

import android.util.Size;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SizeDiffCallback extends DiffUtil.ItemCallback<Size> {
   @Override
   public boolean areContentsTheSame(Size oldItem, Size newItem) {
      return this.isSameSizeItem(oldItem, newItem);
   }

   @Override
   public boolean areItemsTheSame(Size oldItem, Size newItem) {
      return this.isSameSizeContent(oldItem, newItem);
   }

   public boolean isSameSizeItem(Size oldItem, Size newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }

   public boolean isSameSizeContent(Size oldItem, Size newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Compares references, so two distinct 640x480 objects do not match here.
      return oldItem == newItem;
   }
}
