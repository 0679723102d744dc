/*
 * Supplies sticker categories and the sticker list as raw lists.
 */
package app.galroro;

import java.util.List;

public interface StickerListSource {
    List getStickerCategories();

    List getStickerList();
}
