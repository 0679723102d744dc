/*
 * Turns a WorkManager request ID into listener callbacks. trackWork observes the request's
 * WorkInfo LiveData under a lifecycle owner. Each emission passes through ObserverWrapper into
 * ResultCallback, which maps the state to progress, to success with a file path, or to failure.
 * cancelWork stops the request by ID, and an active observer then reports that as a failure.
 */
package app.ai.imagework;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.UUID;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import kotlin.Function;

/**
 * A centralized tracker for monitoring WorkManager Tasks.
 * Handles the progress updates, success results, and lifecycle binding.
 */

public abstract class WorkProgressTracker {

    /**
     * Callbacks for the state of a tracked work request.
     */
    public interface ProgressListener {
        /**
         * Called for each unfinished emission (ENQUEUED, RUNNING or BLOCKED) with the worker's
         * reported progress, or 0 if none has been set.
         */
        void onProgress(int progress);
        /**
         * Called when the request failed, was cancelled, is unknown, or succeeded without a result
         * path; one method covers all of these.
         */
        void onFailed();
        void onSuccess(String resultPath);
    }

    public static final Companion Companion = new Companion(null);

    /** Static entry points for callers that name the class, not its Companion. */
    public static void trackWork(Context context, LifecycleOwner owner, UUID requestId, ProgressListener listener) {
        Companion.trackWork(context, owner, requestId, listener);
    }

    public static void cancelWork(Context context, UUID requestId) {
        Companion.cancelWork(context, requestId);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Binds to a WorkRequest and tracks its lifecycle, providing callbacks for progress and results.
         */
        public final void trackWork(Context context, LifecycleOwner owner, UUID requestId, final ProgressListener listener) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(owner, "owner");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            Intrinsics.checkNotNullParameter(listener, "listener");

            // LiveData emits the current WorkInfo and then each change; it emits null when
            // WorkManager has no request with this ID.
            LiveData liveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(requestId);
            // Callbacks only arrive while the owner is at least STARTED and stop once it is
            // destroyed. Each call adds a separate observer, so tracking the same ID twice doubles
            // every callback.
            liveData.observe(owner, new ObserverWrapper(new ResultCallback(listener)));
        }

        /**
         * Observer for handling work result.
         */
        public static final class ResultCallback extends Lambda implements Function1 {
            public final ProgressListener listener;

            public ResultCallback(ProgressListener listener) {
                super(1);
                this.listener = listener;
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((WorkInfo) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(WorkInfo workInfo) {
                // Checked first because SUCCEEDED is itself a finished state and would otherwise
                // fall into the failure branch below.
                if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.SUCCEEDED) {
                    String resultPath = workInfo.getOutputData().getString("key_result_file_path");
                    if (resultPath != null) {
                        listener.onSuccess(resultPath);
                    } else {
                        listener.onFailed(); // Success but no file path
                    }
                } else if (workInfo == null || workInfo.getState().isFinished()) {
                    listener.onFailed();
                    // Failed or Cancelled
                } else {
                    // Progress comes from the worker's progress Data; for example, an ENQUEUED
                    // request with no progress set yet reports 0.
                    int currentProgress = workInfo.getProgress().getInt("key_process_progress", 0);
                    listener.onProgress(currentProgress);
                }
            }
        }

        /**
         * Cancels a running work task.
         */
        public final void cancelWork(Context context, UUID requestId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            // Cancelling a request that has already finished leaves its state unchanged.
            WorkManager.getInstance(context).cancelWorkById(requestId);
        }
    }

    /**
     * Internal wrapper to convert kotlin function to androidx Observer.
     */
    public static final class ObserverWrapper implements FunctionAdapter, Observer {
        /**
         * The wrapped function, exposed through getFunctionDelegate so that equality and hashing
         * follow it rather than the wrapper.
         */
        public final Function1 function;

        public ObserverWrapper(Function1 function) {
            super();
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        public final Function getFunctionDelegate() {
            return function;
        }

        /**
         * Two adapters are equal when their delegates are equal; ResultCallback defines no equals
         * of its own, so in practice this means the same callback instance.
         */
        public final boolean equals(Object obj) {
            return obj instanceof Observer && (obj instanceof FunctionAdapter) ?
                    Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }

        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }

        /**
         * Each LiveData emission is forwarded unchanged to the function, which casts it to
         * WorkInfo.
         */
        public final void onChanged(Object t) {
            function.invoke(t);
        }
    }
}
