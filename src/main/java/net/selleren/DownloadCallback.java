/*
 * Turns an OkHttp asynchronous callback into DownloadListener events. A successful body is
 * streamed in 2 KB chunks into saveFileDir/saveFileName, with percentage progress when the length
 * is known, and then the absolute path goes to onSuccess. Failures map to codes: the HTTP status
 * for unsuccessful replies, -1 for transport failure, -2 for a missing body, and -3 for a
 * directory or write problem. FileDownloader supplies the directory creation and the quiet
 * closing.
 */
package net.selleren;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * 默认okhttp的回调
 */
public final class DownloadCallback implements Callback {
    /**
     * The target file inside saveFileDir is opened with FileOutputStream, so an existing file of
     * that name is overwritten.
     */
    private final DownloadListener listener;
    private final String saveFileDir;
    private final String saveFileName;

    public DownloadCallback(DownloadListener listener, String saveFileDir, String saveFileName) {
        this.listener = listener;
        this.saveFileDir = saveFileDir;
        this.saveFileName = saveFileName;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // When isSuccessful() is false, the response's own code and message go to onError unchanged.
        if (!response.isSuccessful()) {
            listener.onError(response.code(), response.message());
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            listener.onError(-2, "Response no body.");
            return;
        }
        DownloadListener downloadListener = this.listener;
        // The directory is checked only after a successful response with a body, so a failed
        // request never creates it.
        if (!FileDownloader.instance.createDir(saveFileDir)) {
            downloadListener.onError(-3, "Can not create dir.");
            return;
        }
        FileOutputStream output = null;
        try {
            File outputFile = new File(saveFileDir, saveFileName);
            output = new FileOutputStream(outputFile);
            InputStream inputStream = body.byteStream();
            long total = body.contentLength();
            byte[] data = new byte[2048];
            int sum = 0;
            while (true) {
                int count = inputStream.read(data);
                if (count == -1) {
                    break;
                }
                output.write(data, 0, count);
                sum += count;
                // contentLength() returns -1 when the size is unknown, and in that case onProgress
                // is never called.
                if (total != -1) {
                    // The percent is computed in float and truncated: 1024 of 4096 bytes gives 25.
                    // The same value can be reported for several consecutive chunks.
                    downloadListener.onProgress((int) (((float) sum / (float) total) * 100f));
                }
            }
            output.flush();
            String path = outputFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
            // Reached only after end of stream and a successful flush; the stream itself is closed
            // afterwards in finally.
            downloadListener.onSuccess(path);
        } catch (IOException e) {
            e.printStackTrace();
            // Uses the same code -3 as the directory failure; only the message text differs.
            downloadListener.onError(-3, "Error on writing file.");
        } finally {
            // closeQuietly accepts null, which is the case when the FileOutputStream constructor
            // threw.
            FileDownloader.instance.closeQuietly(output);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(exception, "e");
        DownloadListener downloadListener = this.listener;
        String message = exception.getMessage();
        if (message == null) {
            message = "Unknown Error";
        }
        // A null exception message is replaced, so onError always receives a non-null text.
        downloadListener.onError(-1, message);
    }

}
