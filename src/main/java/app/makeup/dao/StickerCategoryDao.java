/*
 * Declares access to sticker category and sticker records through Flow-returning observers and
 * operations that take a Continuation. Those operations follow Kotlin's suspend calling
 * convention, so each result is either returned directly or delivered through the continuation.
 * Lookups and deletes work by name, id or list.
 */
package app.makeup.dao;

import com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity;

import sticker.StickerEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface StickerCategoryDao {
    Flow observeCategories();

    Flow observeEntries();

    Flow observeSelected();

    Flow observeNames();

    Flow observeByName(String name);

    Flow observeAll();

    Object getAll(Continuation continuation);

    /**
     * Overloaded: this findByName takes a single name, while the one below takes a List.
     */
    Object findByName(String name, Continuation continuation);

    Object findById(int id, Continuation continuation);

    Object deleteAll(List list, Continuation continuation);

    Object updateAll(List list, Continuation continuation);

    Object updateList(List list, Continuation continuation);

    Object findByName(List list, Continuation continuation);

    Object insert(StickerCategoryEntity category, Continuation continuation);

    Object deleteList(List list, Continuation continuation);

    Object deleteStickers(List list, Continuation continuation);

    Object deleteById(int id, Continuation continuation);

    /**
     * Unlike the deleteAll above, this one takes no list argument.
     */
    Object deleteAll(Continuation continuation);

    Object deleteByName(String name, Continuation continuation);

    Object insertSticker(StickerEntity sticker, Continuation continuation);
}
