/*
 * Provides a WorkManager worker base that builds one OkHttp client per run and hands it, with the
 * application context, to the subclass's performWork. Subclasses first resolve a destination with
 * prepareDownloadFile, which builds a path under the app storage folder, rejects any path that
 * escapes it, creates missing folders and clears an existing file. They then stream into it with
 * downloadFile, which reports percentage progress through setProgressAsync. Both helpers signal
 * failure by returning null or false rather than throwing, so callers decide whether to try
 * another URL or fail the work.
 */
package com.fenvaro.lib.photos.download.remote;

import org.apache.commons.io.FileUtils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.config.AppUtils;
import app.media.MediaRecord;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseDownLoadWork extends Worker {
    public final String TAG = "BaseDownLoadWork";

    public BaseDownLoadWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // One client is built per run and passed down, so every downloadFile call in that run
        // shares it.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Context context = getApplicationContext();
        return performWork(client, context);
    }

    public abstract Result performWork(OkHttpClient client, Context context);

    /**
     * Returns true only when the body was fully copied to the file. An IOException deletes the
     * partial file and returns false, and a missing body returns false without touching the file.
     * The builder is reused, so every progress update carries the file name, state 2 and the
     * current percentage.
     */
    public boolean downloadFile(OkHttpClient client, File file, String url) {
        Data.Builder builder = new Data.Builder();
        Request request = new Request.Builder()
                .url(url)
                .build();

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            ResponseBody body = response.body();
            if (body == null) return false;

            long fileSize = body.contentLength();
            inputStream = body.byteStream();
            fileOutputStream = new FileOutputStream(file);

            int len;
            byte[] b = new byte[1024];
            int total = 0;
            while ((len = inputStream.read(b)) != -1) {
                fileOutputStream.write(b, 0, len);
                total += len;
                // This is the percentage of bytes written so far: for a 2048-byte body, after the
                // first 1024-byte read it is 1024 * 100 / 2048 = 50.
                long progress = total * 100 / fileSize;

                builder.putString("key-download-group-name", file.getName());
                builder.putInt("key-download-state", 2);
                builder.putInt("key-download-progress", (int) progress);
                setProgressAsync(builder.build());
            }
        } catch (IOException e) {
            Log.e(TAG, "downloadFile e=" + e.getMessage());
            file.delete();
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Returns null when storage is unavailable, when a resolved path falls outside the folder from
     * getPath, or on an IOException. Otherwise the returned file does not exist yet, so
     * downloadFile writes it fresh.
     */
    public File prepareDownloadFile(@NonNull Context context, MediaRecord mediaRecord) {
        String storagePath = AppUtils.getStoragePath(context);
        if (storagePath == null) return null;

        File file = new File(storagePath + File.separator + mediaRecord.getPath());

        File downloadFile;
        // The layout is storage/path/album/uri when an album is set, and storage/path/uri when it
        // is not.
        if (mediaRecord.getAlbum() != null) {
            File group = new File(file, File.separator + mediaRecord.getAlbum());
            downloadFile = new File(group, File.separator + mediaRecord.getUri());
            // Both checks run before any folder is created, so a rejected record leaves nothing on
            // disk.
            if (!isInsideFolder(file, group) || !isInsideFolder(file, downloadFile)) {
                return null;
            }

            if (!file.exists()) {
                file.mkdir();
            }
            if (!group.exists()) {
                group.mkdir();
            }
        } else {
            downloadFile = new File(file, File.separator + mediaRecord.getUri());
            if (!isInsideFolder(file, downloadFile)) {
                return null;
            }

            if (!file.exists()) {
                file.mkdir();
            }
        }

        try {
            if (downloadFile.exists()) {
                FileUtils.delete(downloadFile);
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return downloadFile;
    }

    /**
     * Canonical paths resolve '..' and symbolic links, and the added trailing separator keeps a
     * sibling such as /data/stickers2 from matching the folder /data/stickers.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
