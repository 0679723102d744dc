package makeup;

import java.util.List;

import pi.t_2;

import app.galroro.BeautyDataProvider;

/**
 * Passes both catalog queries to the data provider; the beauties list is the provider's sticker
 * list.
 */
public final class BeautyCatalogRepository implements BeautyCatalog {

    public final BeautyDataProvider beautyRepository;

    public BeautyCatalogRepository(BeautyDataProvider beautyDataRepository) {
        t_2.g(beautyDataRepository, "beautyDataRepository");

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
