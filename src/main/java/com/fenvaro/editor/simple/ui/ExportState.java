/*
 * Models the stages of an export as separate state objects. Start, Failure and Cancel are
 * stateless singletons compared by type. Progress carries a float, and SuccessWithUri carries the
 * saved file's path, title, mime type and a Uri. Value equality lets observers skip repeated
 * identical states.
 */
package com.fenvaro.editor.simple.ui;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public interface ExportState {
    public static final class Progress implements ExportState {
        public final float progress;

        public Progress(float progress) {
            this.progress = progress;
        }

        public float getProgress() {
            return progress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Progress)) return false;

            Progress progress1 = (Progress) o;

            // Float.compare is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0, which keeps equals consistent with Float.hashCode.
            return Float.compare(progress, progress1.progress) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(progress);
        }

        @Override
        public String toString() {
            return "Progress(progress=" + progress + ')';
        }
    }

    /**
     * Any Failure equals any other, and all share one constant hash; callers use INSTANCE.
     */
    public static final class Failure implements ExportState {

        public static final Failure INSTANCE = new Failure();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -58478614;
        }

        @Override
        public String toString() {
            return "Failure";
        }
    }

    /**
     * Same singleton pattern: equality is by type only, with a fixed hash.
     */
    public static final class Start implements ExportState {
        public static final Start INSTANCE = new Start();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Start)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -362915134;
        }

        @Override
        public String toString() {
            return "Start";
        }
    }

    /**
     * All four fields take part in equality and hashing; path, title and mime are compared with
     * the null-tolerant Intrinsics.areEqual.
     */
    public static final class SuccessWithUri implements ExportState {
        public final String path;
        public final String title;
        public final String mime;
        public final Uri uri;

        public SuccessWithUri(String path, String title, String mime, Uri uri) {
            this.path = path;
            this.title = title;
            this.mime = mime;
            this.uri = uri;
        }

        public String getMime() {
            return mime;
        }

        public String getPath() {
            return path;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SuccessWithUri)) return false;

            SuccessWithUri that = (SuccessWithUri) o;

            if (!Intrinsics.areEqual(path, that.path)) return false;
            if (!Intrinsics.areEqual(title, that.title)) return false;
            if (!Intrinsics.areEqual(mime, that.mime)) return false;
            return Intrinsics.areEqual(uri, that.uri);
        }

        @Override
        public int hashCode() {
            int result = path.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + mime.hashCode();
            // A null uri contributes 0 to the hash, so a success without a Uri can still be
            // hashed.
            return 31 * result + (uri == null ? 0 : uri.hashCode());
        }

        @Override
        public String toString() {
            // Like LoadResult, the text begins with "Success(" rather than the class name.
            return "Success(path=" + path + ", title=" + title + ", mime=" + mime + ", uri=" + uri + ')';
        }
    }

    /**
     * Any Cancel equals any other, with a fixed hash, matching the other singleton states.
     */
    public static final class Cancel implements ExportState {

        public static final Cancel INSTANCE = new Cancel();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Cancel)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return 1159291930;
        }

        @Override
        public String toString() {
            return "Cancel";
        }
    }
}
