/*
 * Binds a FeaturesData by passing its first and second values to the shared
 * FeatureBinder.applyFeatures helper.
 */
package feature.binding;

import data.FeaturesData;
import feature.FeatureBinder;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturesDataBinder extends FeatureBinder {
    @Override // feature.FeatureBinder
    public void bind(FeaturesData featuresData) {
        Intrinsics.checkNotNullParameter(featuresData, "featuresData");
        // Mask 4 leaves the third argument at its default value.
        FeatureBinder.applyFeatures(this, featuresData.first(), featuresData.second(), null, 4, null);
    }
}
