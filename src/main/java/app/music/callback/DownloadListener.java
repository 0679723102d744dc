/*
 * Callbacks for a download: start, progress reported as a long, and finish.
 */
package app.music.callback;

/**
 * app.music.callback 回调
 */
public interface DownloadListener {
    void onStart();
    void onProgress(long progress);
    void onFinish();
}
