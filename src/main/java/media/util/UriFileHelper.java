/*
 * Resolves an Android Uri to a filesystem path string by reading a provider's _data column, by
 * deriving the path from document IDs below API 29, or by copying the content into an app
 * directory and returning the copy's path. getPathFromUri dispatches on API level, authority and
 * scheme to the query and copy helpers, and copies go into the folder named by subDirectory.
 */
package media.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class UriFileHelper {
    /**
     * Folder name passed to getAppDirectory by both copy helpers; being public and mutable,
     * changing it redirects later copies for all callers.
     */
    public static String subDirectory = "appFiles";

    /**
     * Errors are printed and swallowed, and a null input stream returns before any file is
     * created, so the caller gets no signal of success.
     */
    public static void copyUriToFile(Context context, Uri uri, File file) {
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            copyStream(openInputStream, fileOutputStream);
            openInputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 2048-byte chunks and returns the byte total, e.g. 5000 bytes as 2048, 2048 and
     * 904; an Exception mid-copy ends early with the partial count, and both streams are closed on
     * return.
     */
    public static int copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[2048];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(input, 2048);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(output, 2048);
        int i = 0;
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 2048);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
                i += read;
            }
            bufferedOutputStream.flush();
        } catch (Exception ignored) {
            // a failed read or write ends the copy; the streams are still closed below
        } catch (Throwable throwable) {
            try {
                bufferedOutputStream.close();
                bufferedInputStream.close();
            } catch (Exception ignored) {
            }
            throw throwable;
        }
        try {
            bufferedOutputStream.close();
            bufferedInputStream.close();
        } catch (Exception ignored) {
        }
        return i;
    }

    /**
     * Returns the _data column of the first matching row, or null when the query yields no cursor
     * or no rows; a missing column throws, and the cursor is closed on both paths.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        String string = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
        if (cursor != null) {
            cursor.close();
        }
        return string;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            // Below API 29, document Uris are decoded from their IDs by provider authority; other
            // document authorities and non-primary volumes fall through to null.
            if (Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // IDs have the form volume:relative path, e.g. primary:DCIM/a.jpg becomes the
                    // external storage root plus /DCIM/a.jpg.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // A raw: prefix already holds a path; otherwise the ID must parse as a long,
                    // or Long.valueOf throws NumberFormatException.
                    if (!TextUtils.isEmpty(documentId) && documentId.startsWith("raw:")) {
                        return documentId.replaceFirst("raw:", "");
                    }
                    return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                } else if (isMediaDocument(uri)) {
                    // The part before the colon picks the media table and the part after is the
                    // row _id; a type other than image, video or audio leaves contentUri null.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = parts[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 on, every Uri goes through copyMediaStoreFile, which returns file
                // paths directly and copies content Uris.
                return copyMediaStoreFile(context, uri);
            } else {
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    if (isGooglePhotosUri(uri)) {
                        // For this photos provider the last path segment is returned as is, with
                        // no query or copy.
                        return uri.getLastPathSegment();
                    }
                    return copyToAppDirectory(context, uri);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    public static String getAppDirectory(Context context, String key) {
        String path;
        // mounted is the external storage ready state; when it holds, the app's external files
        // directory for key is used, otherwise a same-named folder under internal files.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            path = context.getExternalFilesDir(key).getAbsolutePath();
        } else {
            path = context.getFilesDir() + File.separator + key;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        // 47 is the char code of '/', so the name is the text after the last slash, e.g.
        // /x/y/img.jpg gives img.jpg; a path without a slash gives null.
        int lastIndexOf = path.lastIndexOf(47);
        if (lastIndexOf != -1) {
            return path.substring(lastIndexOf + 1);
        }
        return null;
    }

    public static String copyToAppDirectory(Context context, Uri uri) {
        // An existing _data path wins and nothing is copied.
        String dataPath = getDataPath(context, uri);
        if (!TextUtils.isEmpty(dataPath)) {
            return dataPath;
        }
        String appDirectory = getAppDirectory(context, subDirectory);
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(appDirectory + File.separator + fileName);
            copyUriToFile(context, uri, file);
            // The returned path does not show whether copyUriToFile wrote the file, since that
            // method reports no failure.
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Unlike queryDataColumn, a missing _data column yields null instead of throwing; a null or
     * file scheme returns the Uri path, and other schemes return null.
     */
    public static String getDataPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                String path = null;
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
                return path;
            }
            return null;
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * A file Uri returns its path without copying; a content Uri is copied into the app directory
     * under its display name, and a query with no rows or another scheme yields null.
     */
    public static String copyMediaStoreFile(Context context, Uri uri) {
        File file;
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                try {
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    // getName keeps only the last segment of the display name, so a name like
                    // a/b.jpg is written as b.jpg, replacing any file of that name.
                    file = new File(getAppDirectory(context, subDirectory), new File(displayName).getName());
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // android.os.FileUtils.copy needs API 29, which matches the branch of
                    // getPathFromUri that calls this method.
                    FileUtils.copy(openInputStream, fileOutputStream);
                    try {
                        fileOutputStream.close();
                        openInputStream.close();
                    } catch (IOException e) {
                        // the copy is done; a failed close keeps the file
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // An IOException while opening or copying sets the result to null, even if a
                    // partial file was already written.
                    file = null;
                    e.printStackTrace();
                }
            } else {
                file = null;
            }
        } else {
            file = null;
        }
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }
}
