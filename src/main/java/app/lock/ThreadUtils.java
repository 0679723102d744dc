/*
 * Static helpers. One binds a ThreadLocal value to a coroutine context element, so the value is
 * set on whichever thread runs the coroutine. The other returns the calling thread's id.
 */
package app.lock;

import kotlinx.coroutines.ThreadContextElementKt;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThreadUtils {

    /**
     * Wraps the ThreadLocal and value in a CoroutineContext.Element element from ThreadContextElementKt.asContextElement.
     */
    public static final CoroutineContext.Element asContextElement(ThreadLocal threadLocal, Object value) {
        Intrinsics.checkNotNullParameter(threadLocal, "<this>");

        return ThreadContextElementKt.asContextElement(threadLocal, value);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
