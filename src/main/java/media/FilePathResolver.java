/*
 * Turns an Android content or file Uri into a filesystem path string, or null when no path can be
 * found. resolvePath checks its arguments and hands off to resolveDocumentPath, which branches
 * first on whether the Uri is a document Uri and then on its provider authority. Most branches end
 * in queryDataColumn, which reads the _data column through the content resolver.
 */
package media;

import kotlin.text.StringsKt;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.util.List;
import java.util.Locale;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FilePathResolver {

    public static final class FilePathResolverHelper {
        public FilePathResolverHelper(DefaultConstructorMarker marker) {
            this();
        }

        public FilePathResolverHelper() {}

        public final String resolvePath(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            return resolveDocumentPath(context, uri);
        }

        public final String resolveDocumentPath(Context context, Uri uri) {
            // Document Uris are dispatched by authority, and a document from any other authority
            // returns null without trying the generic content query below.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    Intrinsics.checkNotNull(docId);
                    // The document id must split on colons into exactly two parts, e.g.
                    // primary:DCIM/a.jpg gives type primary and relative path DCIM/a.jpg; an id
                    // with no colon or with two colons returns null.
                    List split = StringsKt.split(docId, new String[]{":"}, false, 0);
                    if (split.size() != 2) {
                        split = null;
                    }
                    if (split == null) {
                        return null;
                    }
                    String type = (String) split.get(0);
                    String id = (String) split.get(1);
                    // Only the primary volume, matched case-insensitively, is resolved, by
                    // appending the relative part to the external storage directory; other volume
                    // types fall through to the null return.
                    if (StringsKt.equals(type, "primary", true)) {
                        return Environment.getExternalStorageDirectory() + "/" + id;
                    }
                } else if (isDownloadsDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // Download documents are looked up by numeric id, e.g. id 42 is appended to
                    // the public downloads Uri as its last path segment.
                    Uri downloadUri = Uri.parse("content://downloads/public_downloads");
                    Intrinsics.checkNotNull(docId);
                    long downloadId;
                    try {
                        downloadId = Long.parseLong(docId);
                    } catch (NumberFormatException e) {
                        // Non-numeric download ids cannot be resolved to a path.
                        return null;
                    }
                    Uri contentUri = ContentUris.withAppendedId(downloadUri, downloadId);
                    Intrinsics.checkNotNullExpressionValue(contentUri, "withAppendedId(...)");
                    return queryDataColumn(context, contentUri, null, null);
                } else if (isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    Intrinsics.checkNotNull(docId);
                    List split = StringsKt.split(docId, new String[]{":"}, false, 0);
                    if (split.size() != 2) {
                        split = null;
                    }
                    if (split == null) {
                        return null;
                    }
                    String type = (String) split.get(0);
                    String id = (String) split.get(1);
                    Uri contentUri;
                    // The part before the colon picks the media collection, with unknown types
                    // falling back to the external Files collection, and the part after the colon
                    // is matched against _id.
                    switch (type) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                            contentUri = MediaStore.Files.getContentUri("external");
                            break;
                    }
                    String[] selectionArgs = new String[]{id};
                    Intrinsics.checkNotNull(contentUri);
                    return queryDataColumn(context, contentUri, "_id=?", selectionArgs);
                }
                return null;
            }
            // Non-document Uris are handled by their lowercased scheme, so CONTENT and FILE also
            // match; content Uris are queried directly, file Uris yield their path, and any other
            // or missing scheme gives null.
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(scheme, "toLowerCase(...)");
            }
            if (Intrinsics.areEqual(scheme, "content")) {
                return queryDataColumn(context, uri, null, null);
            }
            if (Intrinsics.areEqual(scheme, "file")) {
                return uri.getPath();
            }
            return null;
        }

        public final String queryDataColumn(
                Context context,
                Uri uri,
                String selection,
                String[] selectionArgs) {
            // Returns the _data value of the first matching row, or null when the query gives no
            // cursor, has no rows or stores null there; any exception, including a missing _data
            // column, also gives null.
            String dataPath = null;
            String columnName = "_data";
            String[] projection = new String[]{columnName};
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor == null) {
                    return null;
                }
                String value;
                try {
                    value = cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndexOrThrow(columnName))
                            : null;
                } catch (Throwable throwable) {
                    // The cursor is closed on both paths; on failure the throwable goes to
                    // closeFinally and is then rethrown into the outer catch.
                    CloseableKt.closeFinally(cursor, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(cursor, null);
                dataPath = value;
            } catch (Exception e) {
                // Unreadable column data resolves to null.
            }
            return dataPath;
        }

        public final boolean isExternalStorageDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority());
        }

        public final boolean isDownloadsDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority());
        }

        public final boolean isMediaDocument(Uri uri) {
            return Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority());
        }
    }

    public static final FilePathResolverHelper companion = new FilePathResolverHelper(null);
}
