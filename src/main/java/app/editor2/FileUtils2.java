/*
 * Turns content and file Uris into readable file system paths, copying the data into an app
 * directory when no path can be read from the provider. getPathFromUri is the entry point: before
 * API 29 document Uris are decoded by their authority and document id, and other content Uris go
 * to getCachedPath, which tries the _data column before copying; from API 29 on getCopiedFilePath
 * copies by display name. Copies land in getAppDirectory under appDirName, and copyStream does the
 * byte copying for copyUriToFile. Failures are mostly printed or swallowed rather than thrown.
 */
package app.editor2;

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

public abstract class FileUtils2 {
   /**
    * Name of the subdirectory that receives copied files; it is read on every copy, so changing it
    * moves later copies.
    */
   public static String appDirName = "appFiles";

   public static void copyUriToFile(Context context, Uri uri, File file) {
      try {
         // Returns quietly when the resolver gives no stream, before the target file is created;
         // other errors are only printed, and the target may then be left partly written.
         InputStream inputStream = context.getContentResolver().openInputStream(uri);
         if (inputStream == null) {
            return;
         }

         OutputStream outputStream = new FileOutputStream(file);
         copyStream(inputStream, outputStream);
         inputStream.close();
         outputStream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Copies through 2048-byte buffered wrappers and returns the byte count, e.g. 5000 bytes read
    * as 2048, 2048 and 904 give 5000. The wrappers are closed at the end, which also closes both
    * given streams.
    */
   public static int copyStream(InputStream input, OutputStream output) {
      byte[] buffer = new byte[2048];
      BufferedInputStream bufferedInput = new BufferedInputStream(input, 2048);
      BufferedOutputStream bufferedOutput = new BufferedOutputStream(output, 2048);
      int total = 0;

      try {
         while(true) {
            int read = bufferedInput.read(buffer, 0, 2048);
            if (read == -1) {
               break;
            }

            bufferedOutput.write(buffer, 0, read);
            total += read;
         }

         bufferedOutput.flush();
      } catch (Exception e) {
         // the bytes copied so far are still reported
      } finally {
         try {
            bufferedOutput.close();
            bufferedInput.close();
         } catch (Exception e) {
            // ignore
         }
      }

      return total;
   }

   public static String getAppDirectory(Context context, String name) {
      String path;
      // Uses the app-specific external files directory when external storage is mounted, otherwise
      // the same name under internal files; the directory is created if missing and the path is
      // returned either way.
      if ("mounted".equals(Environment.getExternalStorageState())) {
         path = context.getExternalFilesDir(name).getAbsolutePath();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(context.getFilesDir());
         builder.append(File.separator);
         builder.append(name);
         path = builder.toString();
      }

      File dir = new File(path);
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return path;
   }

   /**
    * Prefers the provider's own file path; otherwise copies the content to the app directory under
    * the Uri's last path segment and returns that path even if the copy failed, or null when no
    * name can be taken from the Uri.
    */
   public static String getCachedPath(Context context, Uri uri) {
      String dataPath = getDataPath(context, uri);
      if (!TextUtils.isEmpty(dataPath)) {
         return dataPath;
      } else {
         String dir = getAppDirectory(context, appDirName);
         String fileName = getFileName(uri);
         if (!TextUtils.isEmpty(fileName)) {
            StringBuilder builder = new StringBuilder();
            builder.append(dir);
            builder.append(File.separator);
            builder.append(fileName);
            File file = new File(builder.toString());
            copyUriToFile(context, uri, file);
            return file.getAbsolutePath();
         } else {
            return null;
         }
      }
   }

   public static String getCopiedFilePath(Context context, Uri uri) {
      File file;
      // file Uris are returned as they are, content Uris are copied by display name, and any other
      // scheme, an empty cursor or an I/O error gives null.
      if (uri.getScheme().equals("file")) {
         file = new File(uri.getPath());
      } else if (uri.getScheme().equals("content")) {
         ContentResolver resolver = context.getContentResolver();
         Cursor cursor = resolver.query(uri, null, null, null, null);
         if (cursor.moveToFirst()) {
            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));

            try {
               InputStream inputStream = resolver.openInputStream(uri);
               // Only the last name part is used so the copy stays inside the app directory
               file = new File(getAppDirectory(context, appDirName), new File(displayName).getName());
               FileOutputStream outputStream = new FileOutputStream(file);
               // android.os.FileUtils.copy exists from API 29, the same level that guards the call
               // in getPathFromUri.
               FileUtils.copy(inputStream, outputStream);

               try {
                  outputStream.close();
                  inputStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            } catch (IOException e) {
               file = null;
               e.printStackTrace();
            }
         } else {
            file = null;
         }
      } else {
         file = null;
      }

      return file != null ? file.getAbsolutePath() : null;
   }

   /**
    * Reads the _data column of the first row matching the selection, or null when no row matches;
    * the cursor is closed in finally even when reading throws, and getColumnIndexOrThrow throws
    * when the provider lacks that column.
    */
   public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
      String column = "_data";
      String[] projection = new String[]{column};
      Cursor cursor = null;

      try {
         cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
         if (cursor != null && cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
         }
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return null;
   }

   /**
    * A missing scheme or the file scheme gives the Uri path unchanged, content gives the _data
    * value if the provider has that column, and any other scheme gives null.
    */
   public static String getDataPath(Context context, Uri uri) {
      String path = null;
      if (uri == null) {
         return null;
      } else {
         String scheme = uri.getScheme();
         if (scheme == null) {
            path = uri.getPath();
         } else if ("file".equals(scheme)) {
            path = uri.getPath();
         } else if ("content".equals(scheme)) {
            String[] projection = new String[]{"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
               if (cursor.moveToFirst()) {
                  int columnIndex = cursor.getColumnIndex("_data");
                  if (columnIndex > -1) {
                     path = cursor.getString(columnIndex);
                  }
               }

               cursor.close();
            }
         }

         return path;
      }
   }

   public static String getFileName(Uri uri) {
      if (uri == null) {
         return null;
      } else {
         String path = uri.getPath();
         // Takes the text after the last '/', e.g. /images/pic.jpg gives pic.jpg; a path without
         // '/' gives null.
         int index = path.lastIndexOf(47);
         String fileName;
         if (index != -1) {
            fileName = path.substring(index + 1);
         } else {
            fileName = null;
         }

         return fileName;
      }
   }

   public static String getPathFromUri(Context context, Uri uri) {
      if (context != null && uri != null) {
         if (Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
               // E.g. id primary:DCIM/a.jpg becomes the external storage root plus /DCIM/a.jpg;
               // other volumes fall through to null.
               String[] parts = DocumentsContract.getDocumentId(uri).split(":");
               if ("primary".equalsIgnoreCase(parts[0])) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(Environment.getExternalStorageDirectory());
                  builder.append("/");
                  builder.append(parts[1]);
                  return builder.toString();
               }
            } else {
               if (isDownloadsDocument(uri)) {
                  String documentId = DocumentsContract.getDocumentId(uri);
                  // Ids with the raw: prefix already hold a path and are returned without it;
                  // other ids are read as a numeric row id of the public downloads table.
                  if (TextUtils.isEmpty(documentId) || !documentId.startsWith("raw:")) {
                     return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                  }

                  return documentId.replaceFirst("raw:", "");
               }

               if (isMediaDocument(uri)) {
                  String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                  String type = parts[0];
                  Uri contentUri;
                  if ("image".equals(type)) {
                     contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                  } else if ("video".equals(type)) {
                     contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                  } else if ("audio".equals(type)) {
                     contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                  } else {
                     contentUri = null;
                  }

                  // E.g. id image:42 selects row 42 of the images table.
                  return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
               }
            }
         } else {
            // From Android 10 the content is copied into the app directory
            if (Build.VERSION.SDK_INT >= 29) {
               return getCopiedFilePath(context, uri);
            }

            if ("content".equalsIgnoreCase(uri.getScheme())) {
               // For the photos provider the last path segment is returned as the path; other
               // content Uris go through getCachedPath.
               return isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getCachedPath(context, uri);
            }

            if ("file".equalsIgnoreCase(uri.getScheme())) {
               return uri.getPath();
            }
         }
      }

      return null;
   }

   public static boolean isDownloadsDocument(Uri uri) {
      // Each of these checks compares the Uri authority exactly, so a null authority gives false.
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
}
