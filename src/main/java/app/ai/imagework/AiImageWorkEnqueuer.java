/*
 * Queues network-bound image jobs with WorkManager, one method per worker: sketch, portrait anime
 * and colorize. Each method null-checks its arguments and requires a connected network. It packs
 * the image URI string, plus a style value where the job has one, into input Data, builds a
 * one-time request for its worker class, enqueues it and returns the request ID. That ID is what
 * WorkProgressTracker takes to observe or cancel the job.
 */
package app.ai.imagework;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;

import com.fenvaro.media.cv.ai.set.workers.AliAiSketchWorker;
import com.fenvaro.media.cv.ai.set.workers.AliColorizeImageWorker;
import com.fenvaro.media.cv.ai.set.workers.AliPortraitAnimeWorker;

import java.util.UUID;

import aiwork.SketchMode;
import aiwork.StyleType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Work enqueuer for AI image editing tasks.
 * <p>
 * Each public method builds and enqueues the corresponding WorkRequest,
 * and returns the generated WorkRequest UUID for the caller to track.
 * No WorkManager types leak outside this class.
 */

public abstract class AiImageWorkEnqueuer {

    /**
     * Single shared Companion; the static methods below delegate to it, so both call styles run
     * the same code.
     */
    public static final Companion Companion = new Companion(null);

    /** Static entry points for callers that name the class, not its Companion. */
    public static UUID enqueueStyle(Context context, Uri imageUri, StyleType styleType) {
        // The style entry point maps to the portrait anime worker, and StyleType supplies that
        // worker's type value.
        return Companion.enqueuePortraitAnime(context, imageUri, styleType);
    }

    public static UUID enqueueSketch(Context context, Uri imageUri, SketchMode sketchMode) {
        return Companion.enqueueSketch(context, imageUri, sketchMode);
    }

    public static UUID enqueueColorize(Context context, Uri imageUri) {
        return Companion.enqueueColorize(context, imageUri);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        /**
         * Enqueue an AI Sketch task.
         */
        public final UUID enqueueSketch(Context context, Uri imageUri, SketchMode sketchStyle) {
            // Null arguments fail here, before any request is built or enqueued.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");
            Intrinsics.checkNotNullParameter(sketchStyle, "sketchType");

            // With NetworkType.CONNECTED, WorkManager keeps the job ENQUEUED until some network is
            // available, then starts it.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // The Uri goes in as its string form because Data only holds primitives, strings and
            // their arrays; the sketch mode is stored as its getValue() string.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .putString("key_image_uri", imageUri.toString())
                    .putString("key_ali_sketch_type", sketchStyle.getValue());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliAiSketchWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputDataBuilder.build());

            OneTimeWorkRequest workRequest = props.build();

            // Enqueueing is asynchronous: getResult() hands back the operation's future without
            // waiting on it, so this method returns as soon as the request is submitted.
            WorkManager.getInstance(context).enqueue(workRequest).getResult();

            // The ID is fixed when the builder is created, so it can be used for tracking at once,
            // even before WorkManager has stored the request.
            return workRequest.getId();
        }

        /**
         * Enqueue an AI Portrait Anime task.
         */
        public final UUID enqueuePortraitAnime(Context context, Uri imageUri, StyleType cartoonType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");
            Intrinsics.checkNotNullParameter(cartoonType, "cartoonType");

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // Same layout as the sketch input, but the style value goes under the portrait anime
            // key.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .putString("key_image_uri", imageUri.toString())
                    .putString("key_ali_portrait_anime_type", cartoonType.getValue());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliPortraitAnimeWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputDataBuilder.build());

            OneTimeWorkRequest workRequest = props.build();

            WorkManager.getInstance(context).enqueue(workRequest).getResult();

            return workRequest.getId();
        }

        /**
         * Enqueue an AI Colorize Image task.
         */
        public final UUID enqueueColorize(Context context, Uri imageUri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // Colorize takes no style option, so the image URI is the only input.
            Data.Builder inputDataBuilder = new Data.Builder()
                    .putString("key_image_uri", imageUri.toString());

            OneTimeWorkRequest.Builder props = new OneTimeWorkRequest.Builder(AliColorizeImageWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputDataBuilder.build());

            OneTimeWorkRequest workRequest = props.build();

            WorkManager.getInstance(context).enqueue(workRequest).getResult();

            return workRequest.getId();
        }
    }
}
