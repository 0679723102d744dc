package app.executor;

import app.concurrent.DelegatingExecutor;

import Lj.K_2;
import Lj.u0_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultAppExecutors implements AppExecutors {
    public final DelegatingExecutor backgroundExecutor;
    public final K_2 scope;
    public final Handler mainHandler;
    public final Executor mainExecutor;

    public DefaultAppExecutors(Executor bgExecutor) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Posts each task to the main looper's queue. It runs later on the main thread, even when
        // execute is called from that thread.
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };
        backgroundExecutor = new DelegatingExecutor(bgExecutor);
        // Must stay after the backgroundExecutor assignment, because it reads that field.
        scope = u0_2.b(backgroundExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public K_2 getScope() {
        return scope;
    }

    @Override
    public DelegatingExecutor getBackgroundExecutor() {
      return backgroundExecutor;
    }
}
