/*
 * Receives download percent, the saved file's path, or an error code.
 */
package net.selleren;

/**
 * 下载结果回调接口
 */
public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess(String file);

    void onError(int code, String msg);
}
