/*
 * Models export events: Start, Progress carrying a float, and the outcomes Success, Failure and
 * Cancel. The payload-free cases are shared through a single INSTANCE each. Progress and Success
 * compare by their fields, so two events built from the same values are equal. Success carries the
 * exported file's path, title, MIME type and a Uri that may be null.
 */
package com.fenvaro.slideshow.editor.ui;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public interface ExportEvent {

    final class Progress implements ExportEvent {
        public final float progress;

        public Progress(float progress) {
            this.progress = progress;
        }

        public final float getProgress() {
            return this.progress;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof ExportEvent.Progress) {
                    ExportEvent.Progress other = (ExportEvent.Progress)obj;
                    // Float.compare rather than == makes NaN equal to itself and tells 0.0f from
                    // -0.0f. This keeps equals consistent with Float.hashCode below.
                    if (Float.compare(this.progress, other.progress) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.progress);
        }

        public String toString() {
            return "Progress(progress=" + this.progress + ")";
        }
    }

    final class Cancel implements ExportEvent {

        /**
         * Start, Cancel and Failure carry nothing, so each is used through its INSTANCE. Their
         * equals still accepts any object of the same class, and each fixed hashCode agrees with
         * that.
         */
        public static final Cancel INSTANCE = new Cancel();

        public boolean equals(final Object obj) {
            return this == obj || obj instanceof Cancel;
        }

        public int hashCode() {
            return -2116061228;
        }

        public String toString() {
            return "Cancel";
        }
    }

    final class Failure implements ExportEvent {

        public static final Failure INSTANCE = new Failure();

        @Override
        public boolean equals(final Object obj) {
            return this == obj || obj instanceof Failure;
        }

        public int hashCode() {
            return 1484788592;
        }

        public String toString() {
            return "Failure";
        }
    }

    final class Success implements ExportEvent {
        public final String path;
        /**
         * title has no getter and is read through this public field.
         */
        public final String title;
        public final String mime;

        /**
         * Only this field is null-checked in hashCode, so path, title and mime must be non-null
         * before a Success is hashed.
         */
        public final Uri uri;


        public Success(String path, String title, String mime, Uri uri) {
            this.path = path;
            this.title = title;
            this.mime = mime;
            this.uri = uri;
        }

        public final String getMime() {
            return this.mime;
        }

        public final String getPath() {
            return this.path;
        }

        public final Uri getUri() {
            return this.uri;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof ExportEvent.Success) {
                    ExportEvent.Success other = (ExportEvent.Success)obj;
                    // Fields are checked in declaration order, and the first mismatch returns
                    // false at once. All four must pass Intrinsics.areEqual for the result to be true.
                    if (!Intrinsics.areEqual(this.path, other.path)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.title, other.title)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.mime, other.mime)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.uri, other.uri)) {
                        return false;
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: hashes 1, 2 and 3 for path, title and mime give ((1 * 31 + 2) * 31 + 3) *
            // 31 = 31806. A null uri then adds 0, so the result stays 31806.
            int result = ((this.path.hashCode() * 31 + this.title.hashCode()) * 31 + this.mime.hashCode()) * 31;
            return result + (this.uri == null ? 0 : this.uri.hashCode());
        }

        public String toString() {
            String path = this.path;
            return "Success(path=" + path + ", title=" + this.title + ", mime=" + this.mime + ", uri=" + this.uri + ")";
        }
    }

    final class Start implements ExportEvent {

        public static final Start INSTANCE = new Start();

        public boolean equals(final Object obj) {
            return this == obj || obj instanceof Start;
        }

        public int hashCode() {
            return -1022761016;
        }

        public String toString() {
            return "Start";
        }
    }
}
