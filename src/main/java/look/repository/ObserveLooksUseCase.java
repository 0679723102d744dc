/*
 * Hands callers the Flow from the sync service's observeSyncState, without collecting or
 * transforming it. Each call asks the service again.
 */
package look.repository;

import app.galroro.StickerSyncService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class ObserveLooksUseCase {
    public final StickerSyncService repository;

    public ObserveLooksUseCase(StickerSyncService galroRoRepository) {
        Intrinsics.checkNotNullParameter(galroRoRepository, "galroRoRepository");
        this.repository = galroRoRepository;
    }

    public final Flow observeLooks() {
        return this.repository.observeSyncState();
    }
}
