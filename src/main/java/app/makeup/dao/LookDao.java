/*
 * Declares storage for look records: a suspending upsert, delete and max-id lookup through a
 * Continuation, plus a Flow emitting the full list.
 */
package app.makeup.dao;

import entities.LookEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LookDao {
    Object upsert(LookEntity look, Continuation continuation);

    Object delete(LookEntity look, Continuation continuation);

    Flow<java.util.List<entities.LookEntity>> getAll();

    Object getMaxId(Continuation<? super Integer> continuation);
}
