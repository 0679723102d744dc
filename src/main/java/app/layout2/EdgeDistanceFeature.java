/*
 * Reacts to remote feature data by passing its features and values to the inherited applyFeatures,
 * together with a callback that calls applyEdgeDistance. That method reads the current display
 * metrics and, on screens taller than 16:9, stores 0.1 under "edge_distance".
 */
package app.layout2;

import android.util.DisplayMetrics;

import appcore.AppHolder;

import feature.RemoteFeature;

import featuredata.FeaturesData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import screen.ScreenUtils;

public final class EdgeDistanceFeature extends RemoteFeature {
    @Override
    public void onFeaturesData(FeaturesData featuresData) {
        Intrinsics.checkNotNullParameter(featuresData, "featuresData");
        applyFeatures(featuresData.getFeatures(), featuresData.getValues(), new Function0() {
            @Override
            public Object invoke() {
                EdgeDistanceFeature.this.applyEdgeDistance();
                return Unit.INSTANCE;
            }
        });
    }

    public final void applyEdgeDistance() {
        DisplayMetrics metrics = ScreenUtils.INSTANCE.getDisplayMetrics(AppHolder.Companion.getContext());
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        // The ratio is height over width in float. A 2400x1080 display gives about 2.22, which is
        // above 16/9 (about 1.78), so the value is stored. A 1920x1080 display gives exactly 16/9
        // and stores nothing, and landscape metrics give a ratio below 1.
        if (heightPixels / (float) widthPixels > 16f / 9f) {
            putValue("edge_distance", 0.1);
        }
    }

}
