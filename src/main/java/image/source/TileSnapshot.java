/*
 * Records a tile's coordinate, source rectangle, sample size, image, state, origin and alpha as
 * one value with final fields, built by TileSnapshotFactoryKt from a live Tile. Equality, hashing
 * and toString cover all seven fields, so two snapshots match only when every field does; the tile
 * image may be null and is compared null-safely.
 */
package image.source;

import image.util.IntOffset;
import image.util.IntRect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TileSnapshot {
    public final int alpha;
    /**
     * Packed offset value, compared and hashed through IntOffset's value helpers instead of as a
     * raw long.
     */
    public final long coordinate;
    public final int from;
    public final int sampleSize;
    public final IntRect srcRect;
    public final int state;
    public final TileImage tileImage;

    public TileSnapshot(long coordinate, IntRect srcRect, int sampleSize, TileImage tileImage, int state, int from, int alpha) {
        Intrinsics.checkNotNullParameter(srcRect, "srcRect");
        this.coordinate = coordinate;
        this.srcRect = srcRect;
        this.sampleSize = sampleSize;
        this.tileImage = tileImage;
        this.state = state;
        this.from = from;
        this.alpha = alpha;
    }

    /**
     * The marker parameter is unused and only separates this signature; the factory calls it with
     * null.
     */
    public TileSnapshot(long coordinate, IntRect srcRect, int sampleSize, TileImage tileImage, int state, int from, int alpha, DefaultConstructorMarker marker) {
        this(coordinate, srcRect, sampleSize, tileImage, state, from, alpha);
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final int getFrom() {
        return this.from;
    }

    public final IntRect getSrcRect() {
        return this.srcRect;
    }

    public final int getState() {
        return this.state;
    }

    public final TileImage getTileImage() {
        return this.tileImage;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TileSnapshot(coordinate=");
        // The packed coordinate is printed through IntOffset rather than as its raw long number.
        builder.append((Object) IntOffset.valueToString(this.coordinate));
        builder.append(", srcRect=");
        builder.append(this.srcRect);
        builder.append(", sampleSize=");
        builder.append(this.sampleSize);
        builder.append(", tileImage=");
        builder.append(this.tileImage);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", from=");
        builder.append(this.from);
        builder.append(", alpha=");
        builder.append(this.alpha);
        builder.append(')');
        return builder.toString();
    }

    public int hashCode() {
        // Chains fields in declaration order with a 31 multiplier; a null tileImage contributes 0,
        // so snapshots without an image still hash consistently with equals.
        int hashCode = ((((IntOffset.valueHashCode(this.coordinate) * 31) + this.srcRect.hashCode()) * 31) + Integer.hashCode(this.sampleSize)) * 31;
        TileImage tileImage = this.tileImage;
        return ((((((hashCode + (tileImage == null ? 0 : tileImage.hashCode())) * 31) + Integer.hashCode(this.state)) * 31) + Integer.hashCode(this.from)) * 31) + Integer.hashCode(this.alpha);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TileSnapshot)) {
                return false;
            }
            TileSnapshot tileSnapshot = (TileSnapshot) obj;
            // Fields are checked in declaration order and the first mismatch returns false; the
            // int fields are compared by value.
            if (!IntOffset.valueEquals(this.coordinate, tileSnapshot.coordinate) || !Intrinsics.areEqual(this.srcRect, tileSnapshot.srcRect) || this.sampleSize != tileSnapshot.sampleSize || !Intrinsics.areEqual(this.tileImage, tileSnapshot.tileImage) || this.state != tileSnapshot.state || this.from != tileSnapshot.from || this.alpha != tileSnapshot.alpha) {
                return false;
            }
        }
        return true;
    }
}
