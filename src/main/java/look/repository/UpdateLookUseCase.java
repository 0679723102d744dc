/*
 * Updates a look by passing it and the Continuation to the sync service's syncStickers. If that
 * call suspends, the marker is returned so the caller resumes later; otherwise the service's
 * result is dropped and Unit is returned.
 */
package look.repository;

import app.galroro.StickerSyncService;
import app.makeup.look.LabelItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateLookUseCase {
    public final StickerSyncService repository;

    public UpdateLookUseCase(StickerSyncService galroRoRepository) {
        Intrinsics.checkNotNullParameter(galroRoRepository, "galroRoRepository");
        this.repository = galroRoRepository;
    }

    public final Object updateLook(LabelItem lookConfig, Continuation _completion) {
        Object result = this.repository.syncStickers(lookConfig, _completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
