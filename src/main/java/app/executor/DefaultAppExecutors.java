/*
 * Backs the executor interface with the Android main looper and a supplied background executor.
 * Main-thread work is posted through a Handler. Background work goes through a DelegatingExecutor
 * wrapped around the given executor, and the coroutine dispatcher is built from that same wrapper,
 * so coroutines and executeOnBackground share its threads.
 */
package app.executor;

import app.concurrent.DelegatingExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultAppExecutors implements AppExecutors {
    public final DelegatingExecutor backgroundExecutor;
    public final CoroutineDispatcher scope;
    public final Handler mainHandler;
    public final Executor mainExecutor;

    public DefaultAppExecutors(Executor bgExecutor) {
        mainHandler = new Handler(Looper.getMainLooper());
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // Posting queues the task on the main looper even when the caller is already on
                // the main thread, so it never runs inline.
                mainHandler.post(runnable);
            }
        };
        backgroundExecutor = new DelegatingExecutor(bgExecutor);
        scope = ExecutorsKt.from(backgroundExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public CoroutineDispatcher getScope() {
        return scope;
    }

    @Override
    public DelegatingExecutor getBackgroundExecutor() {
      return backgroundExecutor;
    }
}
