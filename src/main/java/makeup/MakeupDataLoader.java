/*
 * Exposes sticker data from StickerRepository: getMakeupFlow combines the repository's two
 * observed streams, and loadMakeupData starts a fetch as a suspend-style call from Java.
 */
package makeup;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.galroro.StickerRepository;

public final class MakeupDataLoader {

    public final StickerRepository repository;

    public MakeupDataLoader(StickerRepository makeupDataRepository) {
        Intrinsics.checkNotNullParameter(makeupDataRepository, "makeupDataRepository");

        this.repository = makeupDataRepository;
    }

    public final kotlinx.coroutines.flow.Flow getMakeupFlow() {

        // merge interleaves values from both streams as they arrive, so collectors get stickers
        // and categories mixed in one untyped Flow and must tell them apart by type.
        return kotlinx.coroutines.flow.FlowKt.merge(repository.observeStickers(),repository.observeCategories());
    }

    /**
     * A result equal to COROUTINE_SUSPENDED is passed through unchanged; any other result is dropped and
     * Unit.INSTANCE is returned.
     */
    public final Object loadMakeupData(kotlin.coroutines.Continuation continuation) {
        Object object  = repository.fetchStickers(continuation);

        if (object ==   kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;

    }

}
