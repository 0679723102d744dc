/*
 * Implements BeautyDataProvider by passing both list requests unchanged to a BeautyDataSource
 * given at construction.
 */
package app.galroro;

import java.util.List;

public final class BeautyDataRepository implements BeautyDataProvider {
    /**
     * Final and set once in the constructor; every call reads from it.
     */
    public final BeautyDataSource dataSource;

    public BeautyDataRepository(BeautyDataSource beautyDataSource) {
        this.dataSource = beautyDataSource;
    }

    @Override
    public List getBeautyStickers() {
        return this.dataSource.getBeautyStickers();
    }

    @Override
    public List getBeautyCategories() {
        return this.dataSource.getBeautyCategories();
    }
}
