/*
 * Classifies a content Uri as image or video from the MIME type the content resolver reports. Both
 * checks are static prefix tests, so a null type gives false.
 */
package media;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks the MIME type of content URIs.
 */
public final class MediaTypeChecker {

    public static final MediaTypeChecker instance = new MediaTypeChecker();

    public static boolean isImageUri(ContentResolver contentResolver, Uri uri) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String mimeType = contentResolver.getType(uri);
        // The match is case-sensitive, so image/png passes while IMAGE/PNG fails.
        return mimeType != null && StringsKt.startsWith(mimeType, "image/", false);
    }

    public static boolean isVideoUri(ContentResolver contentResolver, Uri uri) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String mimeType = contentResolver.getType(uri);
        return mimeType != null && StringsKt.startsWith(mimeType, "video/", false);
    }
}
