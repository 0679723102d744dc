/*
 * Declares a Flow from observeAll and suspend-style insertAll, updateAll and deleteAll calls, of
 * which the first two take lists.
 */
package app.makeup.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface StickerDao {
    Flow observeAll();

    Object insertAll(List list, Continuation continuation);

    Object updateAll(List list, Continuation continuation);

    Object deleteAll(Continuation continuation);

}
