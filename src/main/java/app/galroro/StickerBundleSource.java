/*
 * Gives sticker bundles both as a one-time list and as an observable Flow.
 */
package app.galroro;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface StickerBundleSource {
    List getBundleList();

    Flow observeBundles();
}
