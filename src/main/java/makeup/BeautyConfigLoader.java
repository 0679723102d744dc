package makeup;

import app.beauty.BeautyConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the look list the shared BeautyConfig; this class keeps no state of its own.
 */
public final class BeautyConfigLoader {

    public final BeautyConfig config;

    public BeautyConfigLoader(BeautyConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }
}
