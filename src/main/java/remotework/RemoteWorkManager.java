/*
 * Abstract entry point for sending foreground and progress updates to remote work; an instance is
 * obtained from the WorkManager instance rather than constructed directly.
 */
package remotework;

import com.google.common.util.concurrent.ListenableFuture;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;

import androidx.work.impl.WorkManagerImpl;

public abstract class RemoteWorkManager {


    public static RemoteWorkManager getInstance(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);

        RemoteWorkManager manager = workManager.getRemoteWorkManager();
        // Throws IllegalStateException when WorkManager has no remote manager, so callers never
        // get null.
        if(manager == null) {
            throw new IllegalStateException("Unable to initialize RemoteWorkManager");
        }
        return manager;
    }

    public abstract ListenableFuture enqueueByName(String name, ForegroundInfo request);
    public abstract ListenableFuture enqueue(UUID id, androidx.work.Data request);

}
