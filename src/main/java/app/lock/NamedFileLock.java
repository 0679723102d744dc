/*
 * Serialises work on a named file in two layers. The first is a ReentrantLock shared by every
 * instance built with the same filename in this process. The second, optional, is a LockFileHandle
 * holding an OS lock on the matching .lck file. runLocked takes the two in that order, runs the
 * callback, then releases them in reverse.
 */
package app.lock;

import kotlin.KotlinNothingValueException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NamedFileLock {

    public final ReentrantLock lock;

    public final LockFileHandle fileHandle;

    public static final Map<String, ReentrantLock> locks;

    public static final Companion companion;

    public NamedFileLock(String filename, boolean useFileHandle) {
        Intrinsics.checkNotNullParameter(filename, "filename");

        // Instances built with the same filename share one ReentrantLock, for example two built
        // for "db", so their runLocked calls never overlap within the process.
        this.lock = NamedFileLock.companion.lockFor(filename);
        // Each instance gets its own handle. Holding the shared ReentrantLock first keeps two
        // handles in this process from locking the same file at once.
        this.fileHandle = useFileHandle ? NamedFileLock.companion.newFileHandle(filename) : null;
    }

    public final Object runLocked(Function0 onLocked, Function1 onLockError) {
        Object t;

        Intrinsics.checkNotNullParameter(onLocked, "onLocked");
        Intrinsics.checkNotNullParameter(onLockError, "onLockError");

        // lock() is called before the try block, so the unlock() in finally runs only when the
        // lock is actually held.
        this.lock.lock();

        boolean locked = false;
        try {
            LockFileHandle handle = this.fileHandle;

            if (handle != null) {
                handle.acquire();
            }

            locked = true;

            try {
                t = onLocked.invoke();
            } finally {
                LockFileHandle lockFileHandle = this.fileHandle;

                if (lockFileHandle != null) {
                    // Released in finally, so the file lock is dropped even when onLocked throws.
                    lockFileHandle.release();
                }
            }
        } catch (Throwable uncaughtException) {
            // locked is still false only when acquire() failed. That cause goes to onLockError and
            // KotlinNothingValueException is thrown instead. Exceptions from onLocked propagate unchanged.
            if (!locked) {
                onLockError.invoke(uncaughtException);

                throw new KotlinNothingValueException();
            }

            throw uncaughtException;
        } finally {
            this.lock.unlock();
        }

        return t;
    }

    public static final class Companion {
        public final LockFileHandle newFileHandle(String filename) {
            return new LockFileHandle(filename);
        }

        /**
         * Synchronised on the companion, so two threads asking for the same new name at once
         * receive the same lock object.
         */
        public final ReentrantLock lockFor(String filename) {
            synchronized (this) {
                Map<String, ReentrantLock> map = NamedFileLock.locks;
                ReentrantLock reentrantLock = map.get(filename);
                if (reentrantLock == null) {
                    reentrantLock = new ReentrantLock();
                    map.put(filename, reentrantLock);
                }

                return reentrantLock;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    static {
        companion = new Companion(null);

        locks = new LinkedHashMap<String, ReentrantLock>();
    }
}
