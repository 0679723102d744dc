package remotework;

import android.content.Context;

import androidx.work.a_2;

import v2.G_2;
import v2.k_2;

import w2.Y_2;

public final class RemoteWorkManagerHolder {

    public final static  Object LOCK = new Object();
    public static volatile RemoteWorkManagerHolder instance = null;


    public final a_2 configuration;
    public final H2.b_2 taskExecutor;

    public final k_2 nameRemote;
    public final G_2 uuidRemote;

    //Singleton holding the configuration, the task executor
    //and the remote updaters.
    public RemoteWorkManagerHolder(Context context) {

        Y_2 workManager = Y_2.w();
        // An existing instance supplies both configuration and executor; only without one are they
        // built from the application context.
        if (workManager != null) {
            configuration = workManager.v();
            taskExecutor = workManager.F();
        }
        else {
            Context appContext = context.getApplicationContext();
            // The application may provide its own configuration; otherwise a default is built with
            // the package name.
            if (appContext instanceof a_2.c_2) {
                configuration = ((a_2.c_2) appContext).l();
            }
            else {
                //default configuration
                a_2.a_3 builder = new a_2.a_3();
                configuration = builder.u(appContext.getPackageName()).a();
            }
            taskExecutor = new H2.c_2(configuration.m());
        }

        uuidRemote = new RemoteUuidEnqueuer();
        nameRemote = new RemoteStringEnqueuer();
    }

    /**
     * Double-checked locking; the volatile field publishes the finished holder to other threads.
     * Only the first caller's context is ever used.
     */
    public static RemoteWorkManagerHolder getInstance(Context context) {
        if(instance == null) {
            synchronized (LOCK) {
                if(instance == null) {
                    instance = new RemoteWorkManagerHolder(context);
                }
            }
        }
        return instance;
    }

    public a_2 getConfiguration() {
        return configuration;
    }

    public k_2 getTaskExecutor() {
        return nameRemote;
    }

    public G_2 getUuidRemote() {
        return uuidRemote;
    }

    public H2.b_2 getNameRemote() {
        return taskExecutor;
    }
}
