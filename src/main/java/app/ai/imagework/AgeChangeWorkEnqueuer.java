package app.ai.imagework;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;

import com.fenvaro.media.cv.ai.set.workers.TencentAgeChangeWorker;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Work enqueuer for the Age Change feature.
 * <p>
 * Builds a TencentAgeChangeWorker WorkRequest and enqueues it via WorkManager.
 */

public abstract class AgeChangeWorkEnqueuer {

    public static final Companion Companion = new Companion(null);

    /** Static entry point for callers that name the class, not its Companion. */
    public static UUID enqueue(Context context, Uri imageUri, int targetAge) {
        return Companion.enqueueAgeChange(context, imageUri, targetAge);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Enqueue an Age Change task for a single image.
         *
         * @param context      Context
         * @param imageUri     URI of the source image
         * @param targetAge    Target age
         * @return UUID of the enqueued WorkRequest
         */
        public final UUID enqueueAgeChange(Context context, Uri imageUri, int targetAge) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // targetAge is stored as an int under key_age with no range check, so any int value
            // reaches the worker.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .putString("key_image_uri", imageUri.toString())
                    .putInt("key_age", targetAge);

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(TencentAgeChangeWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputDataBuilder.build());

            OneTimeWorkRequest workRequest = props.build();

            WorkManager.getInstance(context).enqueue(workRequest).getResult();

            // Pass this UUID to WorkProgressTracker to follow or cancel the age change request.
            return workRequest.getId();
        }
    }
}
