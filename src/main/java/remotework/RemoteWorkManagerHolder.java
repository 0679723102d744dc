/*
 * Process-wide holder, created on first use, of the WorkManager Configuration, a TaskExecutor, one
 * ForegroundUpdater and one ProgressUpdater that route to RemoteWorkManager. The first getInstance
 * call fixes all four values; later calls return the same object and ignore their context.
 */
package remotework;

import android.content.Context;

import androidx.work.Configuration;

import androidx.work.ProgressUpdater;
import androidx.work.ForegroundUpdater;

import androidx.work.impl.WorkManagerImpl;

public final class RemoteWorkManagerHolder {

    public final static  Object LOCK = new Object();
    public static volatile RemoteWorkManagerHolder instance = null;


    public final Configuration configuration;
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor;

    public final ForegroundUpdater nameRemote;
    public final ProgressUpdater uuidRemote;

    //Singleton holding the configuration, the task executor
    //and the remote updaters.
    public RemoteWorkManagerHolder(Context context) {

        // An already initialized WorkManager supplies its own configuration and executor.
        // Otherwise the application context provides them, so context must be non-null on this
        // path.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager != null) {
            configuration = workManager.getConfiguration();
            taskExecutor = workManager.getWorkTaskExecutor();
        }
        else {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Configuration.Provider) {
                configuration = ((Configuration.Provider) appContext).getWorkManagerConfiguration();
            }
            else {
                //default configuration
                Configuration.Builder builder = new Configuration.Builder();
                // Without a Configuration.Provider, a default configuration is built with the
                // app's package name as the default process name.
                configuration = builder.setDefaultProcessName(appContext.getPackageName()).build();
            }
            taskExecutor = new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(configuration.getTaskExecutor());
        }

        uuidRemote = new RemoteUuidEnqueuer();
        nameRemote = new RemoteStringEnqueuer();
    }

    public static RemoteWorkManagerHolder getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check under LOCK stops two threads from each
        // building one.
        if(instance == null) {
            synchronized (LOCK) {
                if(instance == null) {
                    instance = new RemoteWorkManagerHolder(context);
                }
            }
        }
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public ForegroundUpdater getTaskExecutor() {
        return nameRemote;
    }

    public ProgressUpdater getUuidRemote() {
        return uuidRemote;
    }

    public androidx.work.impl.utils.taskexecutor.TaskExecutor getNameRemote() {
        return taskExecutor;
    }
}
