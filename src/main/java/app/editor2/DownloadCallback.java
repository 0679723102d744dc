/*
 * Streams the body of an asynchronous OkHttp response into the file saveFileName inside
 * saveFileDir and reports the outcome to a DownloadListener. Failures are told apart by code: -1
 * for a transport failure, the HTTP status for an unsuccessful response, -2 for a missing body and
 * -3 for a directory or write failure. Directory creation and stream closing go through the shared
 * Downloader instance. Progress calls come from the copy loop while bytes are written, and
 * onSuccess follows only after the last read and the flush.
 */
package app.editor2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
   private final DownloadListener listener;
   private final String saveFileDir;
   private final String saveFileName;

   public DownloadCallback(DownloadListener listener, String saveFileDir, String saveFileName) {
      this.listener = listener;
      this.saveFileDir = saveFileDir;
      this.saveFileName = saveFileName;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      DownloadListener downloadListener = this.listener;
      String message = e.getMessage();
      // The exception message can be null, so the fixed text Unknown Error is sent in that case; a
      // call canceled through Downloader.cancelDownload also ends up here.
      downloadListener.onError(-1, message == null ? "Unknown Error" : message);
   }

   @Override
   public void onResponse(Call call, Response response) {
      if (!response.isSuccessful()) {
         this.listener.onError(response.code(), response.message());
      } else {
         ResponseBody body = response.body();
         if (body != null) {
            String dir = this.saveFileDir;
            DownloadListener downloadListener = this.listener;
            String fileName = this.saveFileName;
            if (!Downloader.instance.makeDirectories(dir)) {
               downloadListener.onError(-3, "Can not create dir.");
            } else {
               FileOutputStream outputStream = null;
               try {
                  File file = new File(dir, fileName);
                  outputStream = new FileOutputStream(file);
                  InputStream inputStream = body.byteStream();
                  long totalLength = body.contentLength();
                  byte[] buffer = new byte[2048];
                  int downloaded = 0;

                  while(true) {
                     int read = inputStream.read(buffer);
                     if (read == -1) {
                        outputStream.flush();
                        downloadListener.onSuccess(file.getAbsolutePath());
                        break;
                     }

                     outputStream.write(buffer, 0, read);
                     downloaded += read;
                     // Progress is only reported when the content length is known
                     if (totalLength != -1L) {
                        // Percentage from bytes written so far over the content length, e.g. 1024
                        // of 4096 bytes gives 25.
                        downloadListener.onProgress((int)((float)downloaded / (float)totalLength * 100.0F));
                     }
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  downloadListener.onError(-3, "Error on writing file.");
               } finally {
                  // Runs after success and after a write error alike, so the file stream is closed
                  // in both cases.
                  Downloader.instance.closeQuietly(outputStream);
               }
            }
         } else {
            this.listener.onError(-2, "Response no body.");
         }

      }
   }
}
