/*
 * Immutable value pairing a media file path with a frame time in microseconds, compared by both
 * fields.
 */
package app.thumbnail2;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailTime {
    public final String filePath;
    public final long timeUs;

    public ThumbnailTime(String filePath, long timeUs) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
        this.timeUs = timeUs;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final long getTimeUs() {
        return timeUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThumbnailTime)) return false;
        ThumbnailTime thumbnailTime = (ThumbnailTime) other;
        // Two entries are equal only when both the path and the time match.
        if (!Intrinsics.areEqual(this.filePath, thumbnailTime.filePath)) return false;
        return this.timeUs == thumbnailTime.timeUs;
    }

    @Override
    public int hashCode() {
        // Path hash times 31 plus the time's hash, built from the same two fields equals compares
        // so equal entries hash alike.
        return this.filePath.hashCode() * 31 + Long.hashCode(this.timeUs);
    }

    @Override
    public String toString() {
        return "ThumbnailTime(filePath=" + this.filePath + ", timeUS=" + this.timeUs + ")";
    }
}
