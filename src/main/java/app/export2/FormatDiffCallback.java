/*
 * Tells a ListAdapter whether two format strings are the same entry and have the same contents.
 * Both checks use string equality, so "GIF" and "MP4" match by value and any changed string counts
 * as a different item.
 */
package app.export2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FormatDiffCallback extends DiffUtil.ItemCallback<String> {
   @Override
   public boolean areContentsTheSame(String oldItem, String newItem) {
      return this.areItemsEqual(oldItem, newItem);
   }

   @Override
   public boolean areItemsTheSame(String oldItem, String newItem) {
      return this.areContentsEqual(oldItem, newItem);
   }

   public boolean areItemsEqual(String oldItem, String newItem) {
      // A null item throws here instead of being compared.
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }

   public boolean areContentsEqual(String oldItem, String newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }

}
