package sticker.work;

import com.fenvaro.camera.makeup.data.sticker.StickerConfigSyncWork;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

public abstract class StickerConfigWorkKt {
    /**
     * This is a one-off sync that needs NetworkType.CONNECTED. The name StickerConfigSync is passed both
     * to the builder and when enqueuing.
     */
    public static final void enqueueStickerConfigSync(WorkManager workManager) {
        Intrinsics.checkNotNullParameter(workManager, "<this>");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerConfigSyncWork.class).addTag("StickerConfigSync").setConstraints(constraints).build();
        workManager.beginUniqueWork("StickerConfigSync", ExistingWorkPolicy.REPLACE, request).enqueue();
    }
}
