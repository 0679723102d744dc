/*
 * Queues a one-time BrataNixDownloadWorker run for a sticker through WorkManager, held back until
 * a network connection is available. Only the sticker's id is handed over, in the input data. Each
 * call enqueues a separate request, since no unique work name is used.
 */
package app.bratanix;

import com.fenvaro.editor.simple.data.bratanix.BrataNixDownloadWorker;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.bratanix.model.BrataNix;

public abstract class BrataNixWorkEnqueuer {
    public static final void enqueueDownload(WorkManager workManager, BrataNix brataNix) {
        Intrinsics.checkNotNullParameter(workManager, "<this>");
        Intrinsics.checkNotNullParameter(brataNix, "brataNix");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The worker has to read the id with this exact key and as a long.
        Data inputData = new Data.Builder().putLong("brataNixId", brataNix.getBrataNixId()).build();
        workManager.enqueue((OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(BrataNixDownloadWorker.class).setConstraints(constraints)).setInputData(inputData)).build());
    }
}
