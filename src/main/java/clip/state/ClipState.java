/*
 * Models a clip screen's state as a closed set of two variants. One is a loading marker; the other
 * is an immutable record of the clip's file path, total duration, clip start, clip end and
 * playback speed. Consumers can branch over the two cases. The record's equals and hashCode
 * compare all five fields, so two records with the same values are interchangeable.
 */
package clip.state;

import kotlin.jvm.internal.Intrinsics;

public sealed interface ClipState {
    public static final class ClipLoading implements ClipState {
        /**
         * A shared single instance. equals also accepts any other ClipLoading, so identity and
         * equality agree either way.
         */
        public static final ClipState.ClipLoading instance = new ClipState.ClipLoading();

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof ClipState.ClipLoading;
        }

        @Override
        public int hashCode() {
            // A fixed value is enough because all ClipLoading objects are equal.
            return -609622088;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class ClipData implements ClipState {
        public final long clipEnd;
        public final long clipStart;
        public final String filePath;
        public final long duration;
        public final float speed;


        public ClipData(String filePath, long duration, long clipStart, long clipEnd, float speed) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            this.filePath = filePath;
            this.duration = duration;
            this.clipStart = clipStart;
            this.clipEnd = clipEnd;
            this.speed = speed;
        }

        public final long getClipEnd() {
            return this.clipEnd;
        }

        public final long getClipStart() {
            return this.clipStart;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final String getFilePath() {
            return this.filePath;
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ClipState.ClipData)) {
                return false;
            } else {
                ClipState.ClipData data = (ClipState.ClipData)other;
                if (!Intrinsics.areEqual(this.filePath, data.filePath)) {
                    return false;
                } else if (this.duration != data.duration) {
                    return false;
                } else if (this.clipStart != data.clipStart) {
                    return false;
                } else if (this.clipEnd != data.clipEnd) {
                    return false;
                } else {
                    // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from
                    // -0.0f. This keeps equals consistent with Float.hashCode.
                    return java.lang.Float.compare(this.speed, data.speed) == 0;
                }
            }
        }


        @Override
        public int hashCode() {
            // Folds the fields in the same order that equals checks them, multiplying by 31 before
            // each addition and letting int overflow wrap.
            int result = this.filePath.hashCode();
            result = ((result * 31 + java.lang.Long.hashCode(this.duration)) * 31 + java.lang.Long.hashCode(this.clipStart)) * 31 + java.lang.Long.hashCode(this.clipEnd);
            return result * 31 + java.lang.Float.hashCode(this.speed);
        }


        @Override
        public String toString() {
            // Prints, for example, Data(filePath=/a.mp4, duration=5000, clipStart=0, clipEnd=3000,
            // speed=1.0).
            return "Data(filePath=" + this.filePath + ", duration=" + this.duration + ", clipStart=" + this.clipStart + ", clipEnd=" + this.clipEnd + ", speed=" + this.speed + ")";
        }

    }
}
