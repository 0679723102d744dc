/*
 * Lets many callers hold a resource open, and runs a close action once, after every holder has let
 * go. block() registers a holder unless closing has begun, and unblock() removes one. close() sets
 * the closed flag, spins until the count reaches zero, and then invokes the action on its own
 * thread.
 */
package app.lock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CloseGuard {

    public final AtomicInteger blockCount = new AtomicInteger(0);

    public final Function0 closeAction;

    public final AtomicBoolean closed;

    public CloseGuard(Function0 closeAction) {
        Intrinsics.checkNotNullParameter(closeAction, "closeAction");

        this.closeAction = closeAction;
        this.closed = new AtomicBoolean(false);
    }

    /**
     * 尝试取得锁；假如已经是关闭状态则会返回取锁失败
     *
     * @return 取锁结果
     *
     * **NOTE**:
     *
     * 1. 这是一个非阻塞的方法
     */
    public final boolean block() {
        // The flag check and the increment share close()'s monitor, so no holder can register
        // after close() has set the flag.
        synchronized (this) {
            if (!this.isClosed()) {
                this.blockCount.incrementAndGet();

                return true;
            }
        }

        return false;
    }

    /**
     * 释放锁
     */
    public final void unblock() {
        synchronized (this) {
            this.blockCount.decrementAndGet();

            if (this.blockCount.get() >= 0) {
                return;
            }

            throw new IllegalStateException("Unbalanced call to unblock() detected.");
        }
    }

    /**
     * 尝试关闭状态
     *
     * **NOTE**:
     *
     * 1. 这是一个阻塞方法
     */
    public final void close() {
        synchronized (this) {
            // Only the first close() runs the action; later calls return at once without waiting.
            if (!this.closed.compareAndSet(false, true)) {
                return;
            }
        }

        // 忙等，直到所有 block() 都已通过 unblock() 释放
        while (this.blockCount.get() != 0) {
        }

        this.closeAction.invoke();
    }

    /**
     * 是否已经触发 {@link CloseGuard#close()}
     */
    public final boolean isClosed() {
        return closed.get();
    }
}
