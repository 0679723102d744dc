/*
 * Downloads a URL into a file either blocking (downloadFile) or queued on OkHttp (downloadAsync,
 * reported through DownloadCallback), both over one shared static OkHttpClient and wrapped by
 * FirebasePerfOkHttpClient. Only the queued call is kept, in the static currentCall, which
 * cancelDownload cancels; each new downloadAsync replaces it, so only the latest can be canceled.
 * makeDirectories and closeQuietly are helpers that DownloadCallback also uses.
 */
package app.editor2;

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

public final class Downloader {
   public static final Downloader instance = new Downloader();
   public static final OkHttpClient client = new OkHttpClient();
   public static Call currentCall;

   public final void cancelDownload() {
      Call call = currentCall;
      if (call != null) {
         call.cancel();
      }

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

   public final boolean makeDirectories(String path) {
      File dir = new File(path);
      // An existing directory counts as success; otherwise mkdirs decides, which is false when the
      // path exists as a plain file or cannot be created.
      return dir.exists() && dir.isDirectory() ? true : dir.mkdirs();
   }

   public final boolean downloadFile(String url, String saveFileDir, String saveFileName) {
      Request request = (new Request.Builder()).url(url).get().build();
      try {
         // execute blocks the calling thread until the response arrives, and the directory is only
         // made after that.
         Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
         if (!this.makeDirectories(saveFileDir)) {
            return false;
         }

         ResponseBody body = response.body();
         if (body == null) {
            return false;
         }

         FileOutputStream outputStream = null;
         try {
            File file = new File(saveFileDir, saveFileName);
            outputStream = new FileOutputStream(file);
            InputStream inputStream = body.byteStream();
            byte[] buffer = new byte[2048];

            while(true) {
               int read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            // True is returned only after every byte is written and flushed; any exception,
            // including one from the request, ends in false.
            return true;
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            instance.closeQuietly(outputStream);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   public final void downloadAsync(String url, String saveFileDir, String saveFileName, DownloadListener downloadListener) {
      Request request = (new Request.Builder()).url(url).build();
      Call call = client.newCall(request);
      currentCall = call;
      if (call != null) {
         FirebasePerfOkHttpClient.enqueue(call, new DownloadCallback(downloadListener, saveFileDir, saveFileName));
      }

   }
}
