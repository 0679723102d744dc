package remotework;

import Dd.t_2;

import android.content.Context;

import java.util.UUID;

import v2.j_2;

import w2.Y_2;

public abstract class RemoteWorkManager {


    /**
     * Throws IllegalStateException instead of returning null, so callers never receive a null
     * manager.
     */
    public static RemoteWorkManager getInstance(Context context) {
        Y_2 workManager = Y_2.x(context);

        RemoteWorkManager manager = workManager.A();
        if(manager == null) {
            throw new IllegalStateException("Unable to initialize RemoteWorkManager");
        }
        return manager;
    }

    public abstract t_2 enqueueByName(String name, j_2 request);
    public abstract t_2 enqueue(UUID id, androidx.work.b_2 request);

}
