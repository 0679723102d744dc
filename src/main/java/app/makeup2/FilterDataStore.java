/*
 * Wraps a StickerBundleSource. The flow from observeBundles is fetched once in the constructor and
 * reused by every getFilterFlow call, while getFilters asks the repository for its bundle list on
 * each call.
 */
package app.makeup2;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.galroro.StickerBundleSource;

public final class FilterDataStore {
    public final StickerBundleSource repository;
    public final Flow filterFlow;

    public FilterDataStore(StickerBundleSource filterDataRepository) {
        Intrinsics.checkNotNullParameter(filterDataRepository, "filterDataRepository");
        this.repository = filterDataRepository;
        this.filterFlow = filterDataRepository.observeBundles();
    }

    /**
     * Nothing is cached here, so each call reflects the repository's current list.
     */
    public final List getFilters() {
        return repository.getBundleList();
    }

    public final Flow getFilterFlow() {
        return filterFlow;
    }
}
