package app.editor2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mk.B_2;
import mk.D_2;
import mk.E_2;
import mk.e_2;
import mk.z_2;

public final class Downloader {
   public static final Downloader instance = new Downloader();
   public static final z_2 client = new z_2();
   /**
    * Holds only the most recent call from downloadAsync; each new async download replaces it.
    */
   public static e_2 currentCall;

   /**
    * Cancels only the latest async call, and does nothing before the first downloadAsync.
    */
   public final void cancelDownload() {
      e_2 call = currentCall;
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

   /**
    * True if the directory exists or was created; an existing regular file at this path gives
    * false.
    */
   public final boolean makeDirectories(String path) {
      File dir = new File(path);
      return dir.exists() && dir.isDirectory() ? true : dir.mkdirs();
   }

   /**
    * Blocks until the body is fully written and flushed; any exception gives false instead of
    * being thrown.
    */
   public final boolean downloadFile(String url, String saveFileDir, String saveFileName) {
      B_2 request = (new B_2.a_2()).n(url).e().a();
      try {
         D_2 response = FirebasePerfOkHttpClient.execute(client.a(request));
         // The directory is created only after the request returns.
         if (!this.makeDirectories(saveFileDir)) {
            return false;
         }

         E_2 body = response.a();
         if (body == null) {
            return false;
         }

         FileOutputStream outputStream = null;
         try {
            File file = new File(saveFileDir, saveFileName);
            outputStream = new FileOutputStream(file);
            InputStream inputStream = body.a();
            byte[] buffer = new byte[2048];

            while(true) {
               int read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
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
      B_2 request = (new B_2.a_2()).n(url).a();
      e_2 call = client.a(request);
      // Stored before enqueueing so that cancelDownload can reach this call.
      currentCall = call;
      if (call != null) {
         FirebasePerfOkHttpClient.enqueue(call, new DownloadCallback(downloadListener, saveFileDir, saveFileName));
      }

   }
}
