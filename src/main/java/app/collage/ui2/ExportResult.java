/*
 * Models the outcomes reported during an export: a progress value while work runs, a success
 * carrying the saved item's Uri and file path, or a failure. Processing and Success are immutable
 * value objects whose equals and hashCode cover their fields. Failure has no fields, so every
 * Failure compares equal to every other.
 */
package app.collage.ui2;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface ExportResult {

    final class Processing implements ExportResult {
        // Getters
        public final float getProgress() {
            return this.progress;
        }

        /**
         * Stored unchecked; the code imposes no range on the progress value.
         */
        public final float progress;

        public Processing(float progress) {
            this.progress = progress;
        }

        @NotNull
        public String toString() {
            return "Processing(progress=" + this.progress + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.progress);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ExportResult.Processing)) {
                return false;
            } else {
                ExportResult.Processing that = (ExportResult.Processing)other;
                // Float.compare makes a NaN progress equal to itself and keeps 0.0f and -0.0f
                // apart, matching Float.hashCode.
                return Float.compare(this.progress, that.progress) == 0;
            }
        }
    }

    final class Success implements ExportResult {
        @NotNull
        public final Uri uri;

        @NotNull
        public final String path;

        @NotNull
        public final String getPath() {
            return this.path;
        }

        // Getters
        @NotNull
        public final Uri getUri() {
            return this.uri;
        }

        /**
         * Both arguments are checked for null at entry and throw otherwise, so hashCode and equals
         * use uri and path without guards.
         */
        public Success(@NotNull Uri uri, @NotNull String path) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(path, "path");
            this.uri = uri;
            this.path = path;
        }

        @NotNull
        public String toString() {
            Uri uri = this.uri;
            String path = this.path;
            return "Success(uri=" + uri + ", path=" + path + ")";
        }

        public int hashCode() {
            // Example: a uri hash of 10 and a path hash of 4 combine to 10*31+4 = 314.
            return this.uri.hashCode() * 31 + this.path.hashCode();
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ExportResult.Success)) {
                return false;
            } else {
                ExportResult.Success that = (ExportResult.Success)other;
                if (!Intrinsics.areEqual(this.uri, that.uri)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.path, that.path)){
                        return false;
                    }
                    return true;
                }
            }
        }
    }

    final class Failure implements ExportResult {
        /**
         * Shared instance for callers; the implicit public constructor still allows others, and
         * results stay consistent because equals accepts any Failure and hashCode returns one
         * constant for all.
         */
        @NotNull
        public static final ExportResult.Failure INSTANCE = new ExportResult.Failure();

        @NotNull
        public String toString() {
            return "Failure";
        }

        public int hashCode() {
            return -1543107290;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof ExportResult.Failure) ? false : true;
            }
        }
    }
}
