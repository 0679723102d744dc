/*
 * Loads sticker content as Flows, from a StickerEntity or from a string, given a Context.
 */
package app.galroro;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;
import sticker.StickerEntity;

public interface StickerFileLoader {
    Flow loadStickerBundle(Context context, StickerEntity stickerEntity);

    Flow loadStickerFile(Context context, String str);
}
