/*
 * Connects RecyclerView drag gestures to an ItemTouchListener. Long-press dragging is on in all
 * four directions, and swiping is off. Each drag step reports the source and target adapter
 * positions through onItemMove. The listener is told when a row is picked up and, through
 * clearView, when the drag ends, so it can restyle the row and commit the new order.
 */
package com.fenvaro.slideshow.editor.ui.medias;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class TemplateItemTouchHelperCallback extends ItemTouchHelper.Callback {
   public ItemTouchListener adapter;
   public boolean longPressDragEnabled;

   public TemplateItemTouchHelperCallback(ItemTouchListener onCallBack) {
      super();
      this.adapter = onCallBack;
      this.longPressDragEnabled = true;
   }

   @Override
   public boolean isItemViewSwipeEnabled() {
      return false;
   }

   @Override
   public boolean isLongPressDragEnabled() {
      return true;
   }

   @Override
   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      super.onSelectedChanged(viewHolder, actionState);
      Log.i("TemplateItemTouchHelper", "onSelectedChanged: ");
      // ItemTouchHelper passes a null holder when the drag state goes back to idle, so only real
      // pick-ups reach the listener.
      if (viewHolder != null) {
         this.adapter.onItemSelected(viewHolder, actionState);
      }

   }

   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      Log.i("TemplateItemTouchHelper", "getMovementFlags: ");
      // 15 is UP | DOWN | LEFT | RIGHT (1 + 2 + 4 + 8) as drag flags, and 0 swipe flags means rows
      // cannot be swiped away.
      return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Log.i("TemplateItemTouchHelper", "onMove: ");
      int fromPosition = viewHolder.getAdapterPosition();
      int toPosition = target.getAdapterPosition();
      // The listener must reorder its data and notify the adapter itself, because this callback
      // only passes along the two positions.
      this.adapter.onItemMove(fromPosition, toPosition);
      // Returning true tells ItemTouchHelper that the move was accepted, so dragging continues
      // from the new position.
      return true;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      this.adapter.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);
      Log.i("TemplateItemTouchHelper", "clearView: ");
      // Runs after the row is released and its drag styling is cleared, which gives the listener
      // one call per drag to act on the final order.
      this.adapter.onDragFinished(recyclerView, viewHolder);
   }

   public interface ItemTouchListener {

      public void onItemMove(int fromPosition, int toPosition);

      public void onItemSelected(RecyclerView.ViewHolder viewHolder, int actionState);

      public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);

      public void onDragFinished(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
   }

}
