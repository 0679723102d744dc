/*
 * Copies a Tile's current fields and its animation alpha into a TileSnapshot; later reassignment
 * of tile fields leaves the snapshot as taken.
 */
package image.source;

import kotlin.jvm.internal.Intrinsics;

public abstract class TileSnapshotFactoryKt {
    public static final TileSnapshot toTileSnapshot(Tile tile) {
        Intrinsics.checkNotNullParameter(tile, "<this>");
        return new TileSnapshot(tile.getCoordinate(), tile.getSrcRect(), tile.getSampleSize(), tile.getTileImage(), tile.getState(), tile.getFrom(), tile.getAnimationState().getAlpha(), null);
    }
}
