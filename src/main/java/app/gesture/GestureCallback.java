/*
 * Declares notices for the drag and touch phases on a StickerItem, cancel and finish notices
 * without an item, and a Context getter.
 */
package app.gesture;

import android.content.Context;

import sticker.view.StickerItem;

public interface GestureCallback {
    void onDragStart(StickerItem item);

    void onTouchStart(StickerItem item);

    void onTouchMove(StickerItem item);

    void onTouchEnd(StickerItem item);

    void onDragEnd(StickerItem item);

    void onCancel();

    void onFinish();

    Context getContext();
}
