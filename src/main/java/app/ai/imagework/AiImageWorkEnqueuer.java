package app.ai.imagework;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;

import com.fenvaro.media.cv.ai.set.workers.AliAiSketchWorker;
import com.fenvaro.media.cv.ai.set.workers.AliColorizeImageWorker;
import com.fenvaro.media.cv.ai.set.workers.AliPortraitAnimeWorker;

import java.util.UUID;

import pi.DefaultConstructorMarker;
import pi.Intrinsics;

import v2.Constraints;
import v2.NetworkType;
import v2.OneTimeWorkRequest;
import v2.WorkManager;

/**
 * Work enqueuer for AI image editing tasks.
 * <p>
 * Each public method builds and enqueues the corresponding WorkRequest,
 * and returns the generated WorkRequest UUID for the caller to track.
 * No WorkManager types leak outside this class.
 */

public abstract class AiImageWorkEnqueuer {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        /**
         * Enqueue an AI Sketch task.
         */
        public final UUID enqueueSketch(Context context, Uri imageUri, SketchType sketchStyle) {
            Intrinsics.g(context, "context");
            Intrinsics.g(imageUri, "imageUri");
            Intrinsics.g(sketchStyle, "sketchType");

            // Every request waits for a connected network, so enqueued work can stay pending while
            // the device is offline.
            Constraints constraints = new Constraints.Builder()
                    .d(NetworkType.CONNECTED)
                    .b();

            // Key names must match what the worker reads. The URI goes in as a string because Data
            // holds only primitive values and strings.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .i("key_image_uri", imageUri.toString())
                    .i("key_ali_sketch_type", sketchStyle.getValue());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliAiSketchWorker.class)
                    .j(constraints)
                    .m(inputDataBuilder.a());

            OneTimeWorkRequest workRequest = props.b();

            WorkManager.a.a(context).d(workRequest).a();

            // Pass this UUID to WorkProgressTracker.trackWork or cancelWork to follow or stop the
            // request.
            return workRequest.a();
        }

        /**
         * Enqueue an AI Portrait Anime task.
         */
        public final UUID enqueuePortraitAnime(Context context, Uri imageUri, MusicPickerFragment cartoonType) {
            Intrinsics.g(context, "context");
            Intrinsics.g(imageUri, "imageUri");
            Intrinsics.g(cartoonType, "cartoonType");

            Constraints constraints = new Constraints.Builder()
                    .d(NetworkType.CONNECTED)
                    .b();

            // The cartoon type is sent as its getValue() under its own key,
            // key_ali_portrait_anime_type, not the sketch key.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .i("key_image_uri", imageUri.toString())
                    .i("key_ali_portrait_anime_type", cartoonType.getValue());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliPortraitAnimeWorker.class)
                    .j(constraints)
                    .m(inputDataBuilder.a());

            OneTimeWorkRequest workRequest = props.b();

            WorkManager.a.a(context).d(workRequest).a();

            return workRequest.a();
        }

        /**
         * Enqueue an AI Colorize Image task.
         */
        public final UUID enqueueColorize(Context context, Uri imageUri) {
            Intrinsics.g(context, "context");
            Intrinsics.g(imageUri, "imageUri");

            Constraints constraints = new Constraints.Builder()
                    .d(NetworkType.CONNECTED)
                    .b();

            // Colorize needs only the source image, so key_image_uri is the sole input.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .i("key_image_uri", imageUri.toString());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliColorizeImageWorker.class)
                    .j(constraints)
                    .m(inputDataBuilder.a());

            OneTimeWorkRequest workRequest = props.b();

            WorkManager.a.a(context).d(workRequest).a();

            return workRequest.a();
        }
    }
}
