/*
 * Implements BeautyCatalog by passing each getter straight to the injected BeautyDataProvider,
 * with no caching or transformation, so every call reaches the provider again.
 */
package makeup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.galroro.BeautyDataProvider;

public final class BeautyCatalogRepository implements BeautyCatalog {

    public final BeautyDataProvider beautyRepository;

    public BeautyCatalogRepository(BeautyDataProvider beautyDataRepository) {
        Intrinsics.checkNotNullParameter(beautyDataRepository, "beautyDataRepository");

        beautyRepository = beautyDataRepository;
    }


    @Override
    public List getBeauties() {

        return beautyRepository.getBeautyStickers();
    }

    @Override
    public List getBeautyCategories() {
        return beautyRepository.getBeautyCategories();
    }
}
