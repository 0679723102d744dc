/*
 * Downloads a URL into a file in one of two ways. downloadBlock runs synchronously and returns
 * whether the body was fully written. download runs asynchronously, enqueuing the request with a
 * DownloadCallback that reports to a DownloadListener. Both use the one shared OkHttpClient
 * through the Firebase Performance wrappers. The static currentCall holds only the latest
 * asynchronous call, which cancel aborts, and DownloadCallback also uses createDir and
 * closeQuietly.
 */
package net.selleren;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class FileDownloader {
    public static final FileDownloader instance = new FileDownloader();
    public static final OkHttpClient client = new OkHttpClient();
    /**
     * Overwritten by every download call, so with two downloads in flight cancel reaches only the
     * later one. downloadBlock never sets it.
     */
    public static Call currentCall;

    /**
     * Returns true when the path already is a directory or mkdirs creates it. A path that exists
     * as a regular file makes mkdirs fail, and the method returns false.
     */
    public final boolean createDir(String dir) {
        File f = new File(dir);
        if (f.exists() && f.isDirectory()) {
            return true;
        } else {
            return f.mkdirs();
        }
    }

    public final void cancel() {
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Close errors are printed and swallowed, so callers can use this in a finally block without
     * it throwing.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread for the whole request and copy, so on Android it must run off the
     * main thread. Returns true only when the body stream was read to its end and flushed.
     */
    public final boolean downloadBlock(String url, String saveFileDir, String saveFileName) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(saveFileDir, "saveFileDir");
        Intrinsics.checkNotNullParameter(saveFileName, "saveFileName");
        Log.i("OKHttpFactory", "downloadBlock: url=" + url + ", saveFileDir=" + saveFileDir + ", saveFileName=" + saveFileName);
        // The result of mkdirs is ignored here; the createDir check after the request decides
        // whether to continue.
        new File(saveFileDir).mkdirs();
        Request request = new Request.Builder().url(url).build();
        try {
            // execute throws IOException on network failure and IllegalStateException for an
            // already executed call; both are caught below and return false.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (!createDir(saveFileDir)) {
                Log.i("OKHttpFactory", "downloadBlock: createDirIfNotExist failed");
                return false;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return false;
            }
            FileOutputStream output = null;
            boolean success = false;
            try {
                File outputFile = new File(saveFileDir, saveFileName);
                output = new FileOutputStream(outputFile);
                InputStream inputStream = body.byteStream();
                byte[] data = new byte[2048];
                IntRef readCount = new IntRef();
                while (true) {
                    int read = inputStream.read(data);
                    readCount.element = read;
                    if (read == -1) {
                        break;
                    }
                    output.write(data, 0, read);
                }
                output.flush();
                success = true;
            } catch (IOException e) {
                // A read or write error leaves success false, and whatever was already written
                // stays in the file.
                e.printStackTrace();
            } finally {
                closeQuietly(output);
            }

            return success;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            return false;
        }
    }

    /**
     * Returns at once. Progress and the result arrive on OkHttp's callback thread, which need not
     * be the main thread.
     */
    public final void download(String url, String saveFileDir, String saveFileName, DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(saveFileDir, "saveFileDir");
        Intrinsics.checkNotNullParameter(saveFileName, "saveFileName");
        Intrinsics.checkNotNullParameter(downloadListener, "downloadListener");
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // Stored before enqueueing so that cancel can reach this call immediately.
        currentCall = call;
        if (call != null) {
            FirebasePerfOkHttpClient.enqueue(call, new DownloadCallback(downloadListener, saveFileDir, saveFileName));
        }
    }

}
