package makeup;

import app.beauty.BeautyConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the camera's sticker factory needs: the shared BeautyConfig, which names the sticker
 * resource folder and the bundles.
 */
public final class StickerFactoryDependencies {

    public final BeautyConfig config;

    public StickerFactoryDependencies(BeautyConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }
}
