package remotework;

import Dd.t_2;

import android.content.Context;

import java.util.UUID;

import v2.j_2;
import v2.k_2;

/**
 * Enqueues a request on the remote manager, keyed by the UUID's string form.
 */
public class RemoteStringEnqueuer  implements k_2 {


    @Override
    public t_2 a(Context context, UUID uuid, j_2 request) {
        return RemoteWorkManager.getInstance(context).enqueueByName(uuid.toString(),request);
    }
}
