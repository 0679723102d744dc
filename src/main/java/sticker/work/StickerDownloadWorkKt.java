/*
 * Starts a background download for one sticker bundle through WorkManager and hands back the
 * request's WorkInfo flow. The sticker's id, category name, bundle type and bundle name travel to
 * StickerDownloadWorker as input data.
 */
package sticker.work;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenvaro.camera.makeup.data.sticker.StickerDownloadWorker;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import sticker.StickerEntity;

public abstract class StickerDownloadWorkKt {
    // Enqueues the download once per bundle name and returns the flow of its work state.
    public static final Flow<WorkInfo> enqueueStickerDownload(WorkManager workManager, StickerEntity sticker) {
        Intrinsics.checkNotNullParameter(workManager, "<this>");
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        // An empty Constraints object lets the download run with no network or other requirement.
        Constraints constraints = new Constraints.Builder().build();
        // The keys sticker_id, categoryName, bundleType and bundleName carry the sticker's fields;
        // the worker receives them through its input data.
        Data inputData = new Data.Builder().putInt("sticker_id", sticker.getId()).putString("categoryName", sticker.getCategoryName()).putString("bundleType", sticker.getBundleType()).putString("bundleName", sticker.getBundleName()).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerDownloadWorker.class).addTag(sticker.getBundleName()).setConstraints(constraints).setInputData(inputData).build();
        // The bundle name is both the tag and the unique work name. With KEEP, a request for a
        // bundle that already has unfinished work is not queued.
        workManager.enqueueUniqueWork(sticker.getBundleName(), ExistingWorkPolicy.KEEP, request);
        return workManager.getWorkInfoByIdFlow(request.getId());
    }
}
