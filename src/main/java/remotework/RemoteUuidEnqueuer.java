package remotework;

import Dd.t_2;

import android.content.Context;

import java.util.UUID;

import v2.G_2;

/**
 * Enqueues a request on the remote manager under the UUID object itself.
 */
public class RemoteUuidEnqueuer implements G_2{


    @Override
    public t_2 a(Context context, UUID uuid, androidx.work.b_2 request) {
        return RemoteWorkManager.getInstance(context).enqueue(uuid,request);
    }
}
