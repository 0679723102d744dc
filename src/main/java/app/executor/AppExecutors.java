package app.executor;

import Lj.K_2;

import java.util.concurrent.Executor;

public interface AppExecutors {

    Executor getMainExecutor();
    K_2 getScope();
    BackgroundDispatcher getBackgroundExecutor();

    /**
     * Hands the task to whatever dispatcher getBackgroundExecutor returns.
     */
    default void executeOnBackground(Runnable runnable) {
        getBackgroundExecutor().execute(runnable);
    }
}
