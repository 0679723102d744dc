/*
 * Supplies the app's main-thread executor, its background executor and a coroutine dispatcher;
 * executeOnBackground forwards a task to the background executor.
 */
package app.executor;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

public interface AppExecutors {

    Executor getMainExecutor();
    CoroutineDispatcher getScope();
    BackgroundDispatcher getBackgroundExecutor();

    default void executeOnBackground(Runnable runnable) {
        getBackgroundExecutor().execute(runnable);
    }
}
