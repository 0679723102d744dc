/*
 * Schedules a one-time MakeupBundleDownloadWorker job that carries a file name and waits for a
 * connected network, then returns a Flow of that job's WorkInfo.
 */
package app.makeup;

import kotlinx.coroutines.flow.Flow;

import androidx.work.Data;

import com.fenvaro.camera.makeup.data.makeup.MakeupBundleDownloadWorker;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public abstract class MakeupBundleEnqueuer {

    public static final Flow enqueueBundleDownload(WorkManager manager, String fileName) {
        Constraints constraints =
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data =
                new Data.Builder()
                        .putString("key_makeup_comb_file_name", fileName)
                        .build();
        WorkRequest request =
                new OneTimeWorkRequest.Builder(MakeupBundleDownloadWorker.class)
                        .setInputData(data)
                        .setConstraints(constraints)
                        .build();
        // The request is enqueued first, and the flow is keyed by this request's own id, so it
        // follows only this job.
        manager.enqueue(request);
        return manager.getWorkInfoByIdFlow(request.getId());
    }

}
