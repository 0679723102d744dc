/*
 * Manages the download of one URL through a proxy request. download lazily builds a
 * DefaultDownloader that writes to a cache file named by the disk cache for this URL, runs it, and
 * always destroys it afterwards. Callers register FileCallback listeners in a list guarded by a
 * ReentrantLock. The same list and lock are handed to ProgressHandler, so listener changes take
 * effect even while a download is running. Success is posted to the main looper before listeners
 * are told, while errors reach listeners on the thread that reports them.
 */
package app.proxy;

import app.mediacache.CacheConfig;

import app.callback.FileCallback;

import app.download.DownloadFile;

import data.source.DataSourceFactory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import loader.DefaultDownloader;
import loader.Downloader;

import request.Request;

import response.Response;
import response.ResponseException;

import source.UrlSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ProxyDownloadTask {
    /**
     * Shared by reference with ProgressHandler. Each add, remove, clear and notification loop also
     * holds lock, so a notification never iterates while the list is being changed.
     */
    public final List<FileCallback> listeners = Collections.synchronizedList(new LinkedList());
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Non-null only while a download is being set up or is running, because download nulls it in
     * its finally block.
     */
    public Downloader downloader;
    public final String url;
    public final CacheConfig config;

    public void addListener(FileCallback callback) {
        this.lock.lock();
        try {
            this.listeners.add(callback);
        } finally {
            this.lock.unlock();
        }
    }

    public ProxyDownloadTask(String str, CacheConfig cacheConfig) {
        this.url = str;
        this.config = cacheConfig;
    }


    public void release() {
        this.lock.lock();
        try {
            this.listeners.clear();
        } finally {
            this.lock.unlock();
        }
        // Listeners are cleared before the downloader is destroyed, so no registered callback is
        // notified while release runs.
        Downloader current = this.downloader;
        if (current != null) {
            current.destroy();
            this.downloader = null;
        }
    }

    public void removeListener(FileCallback callback) {
        this.lock.lock();
        try {
            this.listeners.remove(callback);
        } finally {
            this.lock.unlock();

        }
    }

    public void download(Request request, Response response) throws ResponseException, IOException {
        if (this.downloader == null) {
            UrlSource source = DataSourceFactory.createSource(this.url);
            CacheConfig cacheConfig = this.config;

            // The cache file is cacheDir joined with the disk cache's file name for this URL, and
            // it is created together with the config's usage tracker.
            DownloadFile file = DataSourceFactory.createFile(new File(cacheConfig.cacheDir, cacheConfig.diskCache.getFileName(this.url)), this.config.usageTracker);
            this.downloader = new DefaultDownloader(source, file, new ProgressHandler(this.url, this.listeners, this.lock), this.config.executor);
        }
        try {
            this.downloader.download(request, response);
        } finally {
            // Runs even when download throws, so each call to download starts with a fresh
            // downloader and pause or cancel later does nothing.
            this.downloader.destroy();
            this.downloader = null;
        }
    }

    /**
     * Does nothing when no download is active. The url argument, not this.url, is passed on to the
     * downloader; cancel follows the same rule.
     */
    public void pause(final String url) {
        Downloader current = this.downloader;
        if (current != null) {
            current.pause(url);
        }
    }

    public void cancel(final String url) {
        Downloader current = this.downloader;
        if (current != null) {
            current.cancel(url);
        }
    }

    public static final class ProgressHandler extends Handler implements FileCallback {
        public final ReentrantLock lock;
        public final List listeners;
        public final String url;

        public ProgressHandler(String str, List list, ReentrantLock reentrantLock) {
            // Bound to the main looper, so handleMessage and the success callbacks run on the main
            // thread whatever thread onSuccess was called from.
            super(Looper.getMainLooper());
            this.url = str;
            this.listeners = list;
            this.lock = reentrantLock;
        }

        @Override
        public void onSuccess(String str, File file, int i) {
            // The int result travels in arg1 and the file in obj; handleMessage reads them back
            // from there.
            Message obtainMessage = obtainMessage();
            obtainMessage.arg1 = i;
            obtainMessage.obj = file;
            sendMessage(obtainMessage);
        }

        @Override
        public void onError(Throwable th) {
            // Unlike onSuccess, errors are not posted, so listeners run on the caller's thread
            // while it holds the lock.
            this.lock.lock();
            try {
                for (FileCallback onError : (List<FileCallback>) this.listeners) {
                    onError.onError(th);
                }
            } finally {
                this.lock.unlock();
            }
        }

        @Override
        public void handleMessage(Message message) {
            this.lock.lock();
            try {
                for (FileCallback onSuccess : (List<FileCallback>) this.listeners) {
                    onSuccess.onSuccess(this.url, (File) message.obj, message.arg1);
                }
            } finally {
                this.lock.unlock();
            }
        }
    }
}
