/*
 * Registers the remote use-count analysis worker with WorkManager as a single named periodic job.
 */
package sticker.work;

import com.fenvaro.camera.makeup.data.sticker.RemoteUseCountAnalysisWork;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class RemoteUseCountWorkKt {
    // Periodic use-count analysis every 12 hours, only on a connected network.
    public static final void enqueueRemoteUseCount(WorkManager workManager) {
        Intrinsics.checkNotNullParameter(workManager, "<this>");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RemoteUseCountAnalysisWork.class, 12L, TimeUnit.HOURS).addTag("remoteUseCountAnalysis").setConstraints(constraints).build();
        // The same string is the tag and the unique name. Under UPDATE, a repeated call updates
        // the existing job rather than scheduling a second one.
        workManager.enqueueUniquePeriodicWork("remoteUseCountAnalysis", ExistingPeriodicWorkPolicy.UPDATE, request);
    }
}
