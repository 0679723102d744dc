/*
 * Exposes a suspend fetch of stickers plus Flows of categories and stickers.
 */
package app.galroro;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface StickerRepository {
    Object fetchStickers(Continuation continuation);

    Flow observeCategories();

    Flow observeStickers();
}
