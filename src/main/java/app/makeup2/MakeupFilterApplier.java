/*
 * Turns a LookFilter into FilterParams built from its name and intensity, and hands them to the
 * FaceBeautyController given at construction.
 */
package app.makeup2;

import app.params.FilterParams;

import app.beauty.FaceBeautyController;
import app.makeup.look.LookFilter;

import kotlin.jvm.internal.Intrinsics;

public final class MakeupFilterApplier {
    public final FaceBeautyController controller;

    public MakeupFilterApplier(FaceBeautyController makeupSdkController) {
        Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
        this.controller = makeupSdkController;
    }

    public final void applyFilter(LookFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // A new FilterParams is built on every call, and no state is kept between calls.
        controller.applyFilterParams(new FilterParams(filter.getFilterName(), filter.getIntensity()));
    }
}
