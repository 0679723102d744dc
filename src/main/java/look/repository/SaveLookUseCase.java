/*
 * Saves a look by passing it and the Continuation to the sync service's syncStrings. A suspension
 * marker from that call is returned as is; any other result is replaced by Unit before it reaches
 * the caller.
 */
package look.repository;

import app.galroro.StickerSyncService;
import app.makeup.look.LabelItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaveLookUseCase {
    public final StickerSyncService repository;

    public SaveLookUseCase(StickerSyncService galroRoRepository) {
        Intrinsics.checkNotNullParameter(galroRoRepository, "galroRoRepository");
        this.repository = galroRoRepository;
    }

    public final Object saveLook(LabelItem lookConfig, Continuation _completion) {
        Object result = this.repository.syncStrings(lookConfig, _completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
