/*
 * ProgressUpdater that hands each progress Data to the process's RemoteWorkManager through
 * enqueue, keyed by the work's UUID object.
 */
package remotework;

import com.google.common.util.concurrent.ListenableFuture;

import android.content.Context;

import java.util.UUID;

import androidx.work.ProgressUpdater;

public class RemoteUuidEnqueuer implements ProgressUpdater{


    @Override
    public ListenableFuture updateProgress(Context context, UUID uuid, androidx.work.Data request) {
        return RemoteWorkManager.getInstance(context).enqueue(uuid,request);
    }
}
