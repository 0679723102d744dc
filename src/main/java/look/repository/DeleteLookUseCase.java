/*
 * Deletes a look by handing it and the Continuation to the sync service's syncCategories. When
 * that call suspends, the suspension marker is passed up; otherwise Unit is returned, so the
 * service's own result never reaches the caller.
 */
package look.repository;

import app.galroro.StickerSyncService;
import app.makeup.look.LabelItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteLookUseCase {
    public final StickerSyncService repository;

    public DeleteLookUseCase(StickerSyncService galroRoRepository) {
        Intrinsics.checkNotNullParameter(galroRoRepository, "galroRoRepository");
        this.repository = galroRoRepository;
    }

    public final Object deleteLook(LabelItem lookConfig, Continuation _completion) {
        Object result = this.repository.syncCategories(lookConfig, _completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
