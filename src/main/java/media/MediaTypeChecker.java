package media;

import Ij.B_2;

import android.content.ContentResolver;
import android.net.Uri;

import pi.t_2;

/**
 * Checks the MIME type of content URIs.
 */
public final class MediaTypeChecker {

    public static final MediaTypeChecker instance = new MediaTypeChecker();

    /**
     * A null MIME type, meaning the resolver does not know it, always gives false.
     */
    public final boolean isImageUri(ContentResolver contentResolver, Uri uri) {
        t_2.g(contentResolver, "contentResolver");
        t_2.g(uri, "uri");
        String mimeType = contentResolver.getType(uri);
        return mimeType != null && B_2.U(mimeType, "image/", false, 2, null);
    }

    /**
     * This follows the same rule as isImageUri, with the video/ prefix.
     */
    public final boolean isVideoUri(ContentResolver contentResolver, Uri uri) {
        t_2.g(contentResolver, "contentResolver");
        t_2.g(uri, "uri");
        String mimeType = contentResolver.getType(uri);
        return mimeType != null && B_2.U(mimeType, "video/", false, 2, null);
    }
}
