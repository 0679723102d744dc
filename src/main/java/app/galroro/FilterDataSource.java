package app.galroro;

import java.util.List;

import app.source.FilterAssetSource;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The camera's filters, from the bundled filter catalogue.
 */
public final class FilterDataSource implements StickerBundleSource {
    public final FilterAssetSource assetSource;

    public FilterDataSource(FilterAssetSource assetSource) {
        this.assetSource = assetSource;
    }

    @Override
    public List getBundleList() {
        return assetSource.getFilters();
    }

    /**
     * A cold flow that emits the filter list once per collection.
     */
    @Override
    public Flow observeBundles() {
        return FlowKt.flowOf(assetSource.getFilters());
    }
}
