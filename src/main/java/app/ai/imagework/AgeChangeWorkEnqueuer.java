package app.ai.imagework;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;

import com.fenvaro.media.cv.ai.set.workers.TencentAgeChangeWorker;

import java.util.UUID;

import pi.DefaultConstructorMarker;
import pi.Intrinsics;

import v2.Constraints;
import v2.NetworkType;
import v2.OneTimeWorkRequest;
import v2.WorkManager;

/**
 * Work enqueuer for the Age Change feature.
 * <p>
 * Builds a TencentAgeChangeWorker WorkRequest and enqueues it via WorkManager.
 */

public abstract class AgeChangeWorkEnqueuer {

    public static final Companion Companion = new Companion(null);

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
            Intrinsics.g(context, "context");
            Intrinsics.g(imageUri, "imageUri");

            Constraints constraints = new Constraints.Builder()
                    .d(NetworkType.CONNECTED)
                    .b();

            // targetAge is stored as an int under key_age with no range check, so any int value
            // reaches the worker.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .i("key_image_uri", imageUri.toString())
                    .g("key_age", targetAge);

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(TencentAgeChangeWorker.class)
                    .j(constraints)
                    .m(inputDataBuilder.a());

            OneTimeWorkRequest workRequest = props.b();

            WorkManager.a.a(context).d(workRequest).a();

            // Pass this UUID to WorkProgressTracker to follow or cancel the age change request.
            return workRequest.a();
        }
    }
}
