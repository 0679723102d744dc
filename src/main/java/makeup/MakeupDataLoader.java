package makeup;

import kotlin.Unit;

import pi.t_2;

import app.galroro.StickerRepository;

public final class MakeupDataLoader {

    public final StickerRepository repository;

    public MakeupDataLoader(StickerRepository makeupDataRepository) {
        t_2.g(makeupDataRepository, "makeupDataRepository");

        this.repository = makeupDataRepository;
    }

    public final Oj.f_2 getMakeupFlow() {

        return Oj.h_2.J(repository.observeStickers(),repository.observeCategories());
    }

    /**
     * A result equal to fi.c_2.g() is passed through unchanged; any other result is dropped and
     * Unit.INSTANCE is returned.
     */
    public final Object loadMakeupData(ei.f_2 continuation) {
        Object object  = repository.fetchStickers(continuation);

        if (object ==   fi.c_2.g()) {
            return object;
        }
        return Unit.INSTANCE;

    }

}
