/*
 * Describes the state of an image load as one of three cases. Loading and Error are stateless
 * singletons. SuccessWithSize carries the loaded path, an integer mime type, the width and height,
 * and a rotation. All three cases have value equality, so observers can compare successive states
 * with equals.
 */
package com.fenvaro.editor.simple.ui;

import kotlin.jvm.internal.Intrinsics;

public interface LoadResult {
    /**
     * Equality and hashing cover all five fields, so two loads of the same path with a different
     * rotation are treated as different results.
     */
    public static final class SuccessWithSize implements LoadResult {
        public final String path;
        public final int mimeType;
        public final int width;
        public final int height;
        public final int rotate;

        public SuccessWithSize(String path, int mimeType, int width, int height, int rotate) {
            this.path = path;
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.rotate = rotate;
        }

        public int getHeight() {
            return height;
        }

        public int getMimeType() {
            return mimeType;
        }

        public String getPath() {
            return path;
        }

        public int getRotate() {
            return rotate;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SuccessWithSize)) return false;

            SuccessWithSize that = (SuccessWithSize) o;

            // Intrinsics.areEqual tolerates a null path on either side, so two null paths compare
            // equal.
            if (!Intrinsics.areEqual(path, that.path)) return false;
            if (mimeType != that.mimeType) return false;
            if (width != that.width) return false;
            if (height != that.height) return false;
            return rotate == that.rotate;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier fold in field order (path, mimeType, width, height,
            // rotate), matching the fields that equals checks.
            int result = path.hashCode();
            result = 31 * result + Integer.hashCode(mimeType);
            result = 31 * result + Integer.hashCode(width);
            result = 31 * result + Integer.hashCode(height);
            result = 31 * result + Integer.hashCode(rotate);
            return result;
        }

        @Override
        public String toString() {
            // The text begins with "Success(" rather than the class name.
            return "Success(path=" + path + ", mimeType=" + mimeType + ", width=" + width + ", height=" + height + ", rotate=" + rotate + ')';
        }
    }

    /**
     * Meant to be used through INSTANCE; equals returns true for any Error object, and hashCode is
     * a fixed constant, so the two stay consistent.
     */
    public static final class Error implements LoadResult {

        public static final Error INSTANCE = new Error();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Error)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return 1516426903;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    /**
     * Same singleton pattern as Error: any Loading equals any other, and all share one constant
     * hash.
     */
    public static final class Loading implements LoadResult {
        public static final Loading INSTANCE = new Loading();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Loading)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -1186988533;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
