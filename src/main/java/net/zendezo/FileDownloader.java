/*
 * Downloads a URL to a file on the calling thread. downloadFile runs a GET through OkHttp, wrapped
 * by Firebase Performance, then makes sure the target directory exists and streams the response
 * body to disk. It returns true only after the whole body is written and flushed; a directory
 * failure, a missing body or any exception gives false. The two helpers serve that path: one
 * creates directories and the other closes the output stream.
 */
package net.zendezo;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.fragment.util.DebugLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader {

    public static final FileDownloader instance = new FileDownloader();
    /**
     * One client is shared by all calls, so its connection pool is reused across downloads.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();


    public final boolean downloadFile(String url, String saveFileDir, String saveFileName) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(saveFileDir, "saveFileDir");
        Intrinsics.checkNotNullParameter(saveFileName, "saveFileName");
        DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock: url=" + url + ", saveFileDir=" + saveFileDir + ", saveFileName=" + saveFileName);
        Request request = new Request.Builder().url(url).get().build();
        try {

            DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock: start request ");
            // execute blocks until the response arrives; on Android's main thread it throws, and
            // the outer catch turns that into false.
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));

            // The directory is checked only after the request has already run, so a failed mkdirs
            // still costs a network round trip.
            boolean dirExist = createDirIfAbsent(saveFileDir);
            if (!dirExist) {
                DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock: createDirIfNotExist failed");
                return false;
            }

            // The status is only logged, not checked: any response with a body goes on to be
            // written and reported as true.
            DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock->isSuccessful: " + response.isSuccessful());
            DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock->code: " + response.code());
            DebugLogger.INSTANCE.log("OKHttpFactory", "downloadBlock->message: " + response.message());
            StringBuilder append = new StringBuilder().append("downloadBlock->body: ");
            ResponseBody body = response.body();
            DebugLogger.INSTANCE.log("OKHttpFactory", append.append(body != null ? Long.valueOf(body.contentLength()) : null).toString());

            ResponseBody body2 = response.body();
            if (body2 == null) {
                return false;
            }
            FileOutputStream fileOutputStream = null;
            try {
                File outfile = new File(saveFileDir, saveFileName);
                // FileOutputStream truncates an existing file of the same name, so a repeat
                // download replaces it.
                fileOutputStream = new FileOutputStream(outfile);
                InputStream inputStream = body2.byteStream();

                byte[] bytes = new byte[2048];
                Ref.IntRef readCount = new Ref.IntRef();
                while (true) {
                    // read returns -1 at end of stream; otherwise only the first readCount bytes
                    // of the buffer are valid, which is why write takes that length.
                    readCount.element = inputStream.read(bytes);
                    if (readCount.element == -1) {
                        break;
                    }
                    fileOutputStream.write(bytes, 0, readCount.element);
                }
                fileOutputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so the file handle is closed in every case
                // once it was opened.
                FileDownloader.instance.closeQuietly(fileOutputStream);
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }

        return false;

    }

    public final boolean createDirIfAbsent(String dirPath) {
        File destDir = new File(dirPath);
        // A path that exists as a regular file fails isDirectory, so mkdirs is tried, returns
        // false, and the download fails.
        if (!destDir.exists() || !destDir.isDirectory()) {
            boolean mkdirs = destDir.mkdirs();
            return mkdirs;
        }
        return true;
    }


    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
