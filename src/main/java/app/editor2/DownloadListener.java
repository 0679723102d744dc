/*
 * Receives the outcome of a download: an error code with message, a progress percentage, or the
 * saved file path.
 */
package app.editor2;

public interface DownloadListener {
   void onError(int code, String message);

   void onProgress(int progress);

   void onSuccess(String path);
}
