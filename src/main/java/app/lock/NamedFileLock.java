package app.lock;

import Zh.h_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oi.a_2;
import oi.l_2;

import pi.k_2;
import pi.t_2;

/**
 * Serializes work on one filename. All instances in this process share one ReentrantLock per name,
 * and with useFileHandle they also hold a ".lck" file lock.
 */
public final class NamedFileLock {

    public final ReentrantLock lock;

    public final LockFileHandle fileHandle;

    public static final Map<String, ReentrantLock> locks;

    public static final Companion companion;

    public NamedFileLock(String filename, boolean useFileHandle) {
        t_2.g(filename, "filename");

        this.lock = NamedFileLock.companion.lockFor(filename);
        this.fileHandle = useFileHandle ? NamedFileLock.companion.newFileHandle(filename) : null;
    }

    public final Object runLocked(a_2 onLocked, l_2 onLockError) {
        Object t;

        t_2.g(onLocked, "onLocked");
        t_2.g(onLockError, "onLockError");

        // The in-process lock is taken before the file lock and released after it. Threads sharing
        // a name therefore never compete for the file lock itself.
        this.lock.lock();

        boolean locked = false;
        try {
            LockFileHandle handle = this.fileHandle;

            if (handle != null) {
                handle.acquire();
            }

            locked = true;

            try {
                t = onLocked.i();
            } finally {
                LockFileHandle lockFileHandle = this.fileHandle;

                if (lockFileHandle != null) {
                    lockFileHandle.release();
                }
            }
        } catch (Throwable uncaughtException) {
            // locked is still false only when acquire() failed. That cause goes to onLockError and
            // h_2 is thrown instead. Exceptions from onLocked propagate unchanged.
            if (!locked) {
                onLockError.a(uncaughtException);

                throw new h_2();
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
         * The same filename always yields the same lock instance. The monitor stops two first
         * callers from each creating their own lock.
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

        public Companion(k_2 marker) {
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
