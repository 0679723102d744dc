/*
 * ForegroundUpdater that hands each foreground request to the process's RemoteWorkManager through
 * enqueueByName, keyed by the work's UUID in string form.
 */
package remotework;

import com.google.common.util.concurrent.ListenableFuture;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;

public class RemoteStringEnqueuer  implements ForegroundUpdater {


    @Override
    public ListenableFuture setForegroundAsync(Context context, UUID uuid, ForegroundInfo request) {
        return RemoteWorkManager.getInstance(context).enqueueByName(uuid.toString(),request);
    }
}
