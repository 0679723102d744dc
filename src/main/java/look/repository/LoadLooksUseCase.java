/*
 * loadLooks returns whatever the sync service's clearStickerCache returns for the given
 * Continuation, unchanged and including any suspension marker.
 */
package look.repository;

import app.galroro.StickerSyncService;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LoadLooksUseCase {
    public final StickerSyncService repository;

    public LoadLooksUseCase(StickerSyncService galroRoRepository) {
        Intrinsics.checkNotNullParameter(galroRoRepository, "galroRoRepository");
        this.repository = galroRoRepository;
    }

    public final Object loadLooks(Continuation _completion) {
        return this.repository.clearStickerCache(_completion);
    }
}
