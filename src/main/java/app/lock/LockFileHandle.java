/*
 * Holds an exclusive OS file lock on the filename plus .lck through a FileChannel; acquire() opens
 * it and release() drops it. The channel field is the only state: it is non-null while the lock is
 * held, so repeated acquire() or release() calls do nothing.
 */
package app.lock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import kotlin.jvm.internal.Intrinsics;

public final class LockFileHandle {

    public final String lockPath;

    public FileChannel channel;

    public LockFileHandle(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");

        this.lockPath = filename + ".lck";
    }

    public final void acquire() {
        if (this.channel != null) {
            return;
        }

        try {
            try {
                File workingPath = new File(lockPath);
                File parent = workingPath.getParentFile();

                if (parent != null) {
                    parent.mkdirs();
                }

                FileChannel openedChannel = new FileOutputStream(workingPath).getChannel();
                channel = openedChannel;

                if (openedChannel != null) {
                    // lock() waits until other processes release the file, but throws
                    // OverlappingFileLockException if this JVM already holds an overlapping lock.
                    openedChannel.lock();
                }

                return;
            } catch (Throwable t) {
                // On any failure the channel is closed and cleared, so a later acquire() starts
                // over; the cause is wrapped together with the lock path.
                FileChannel fileChannel = this.channel;

                if (fileChannel != null) {
                    fileChannel.close();
                }

                this.channel = null;

                throw new IllegalStateException("Unable to lock file: '" + this.lockPath + "'.", t);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void release() {
        try {
            FileChannel fileChannel = this.channel;

            if (fileChannel == null) {
                return;
            }

            try {
                fileChannel.close();
            } finally {
                // Closing the channel releases the lock, and the field is cleared even if close
                // throws.
                this.channel = null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
