/*
 * A single suspend operation that loads data through the given Continuation.
 */
package app.galroro;

import kotlin.coroutines.Continuation;

public interface SuspendDataLoader {
    Object load(Continuation continuation);
}
