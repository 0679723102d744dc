/*
 * HTTP-style proxy server that serves each request through a ProxyDownloadTask per URL, kept in a
 * concurrent map. Tasks are created on demand under taskLock, so one URL maps to one task. Before
 * serving, any preload of the same URL that CacheHelper reports as loading is cancelled. Shutdown
 * stops the server and then releases and drops every task.
 */
package app.proxy;

import app.mediacache.CacheConfig;
import app.mediacache.CacheHelper;

import server.ProxyServer;

import request.Request;

import response.Response;
import response.ResponseException;

import logging.Logger;

import app.callback.FileCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProxyDownloader extends ProxyServer {
    public CacheConfig config;
    public final Map<String, ProxyDownloadTask> tasks = new ConcurrentHashMap();
    public final Object taskLock = new Object();

    public ProxyDownloader() throws IOException, InterruptedException {
        // Leaves config null. handle reads config.context and each new task receives config, so
        // setConfig must run before any request arrives.
        this((CacheConfig) null);
    }

    public ProxyDownloader(CacheConfig cfg) throws IOException, InterruptedException {
        this.config = cfg;
    }

    @Override
    public void handle(Request read, Response source) throws ResponseException, IOException {
        // If CacheHelper reports this URL is still preloading, that load is cancelled and logged
        // before the proxy starts its own download.
        if (CacheHelper.getInstance(this.config.context).isLoading(read.getUrl())) {
            CacheHelper.getInstance(this.config.context).cancel(read.getUrl());
            Logger.log("Url " + read.getUrl() + " is preDownloading,now be canceled by proxy download");
        }
        this.getOrCreateTask(read.getUrl()).download(read, source);
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // The server stops first, then every task is released and the map is emptied.
        cancelAll();
    }

    public void addListener(String str, FileCallback callback) {
        getOrCreateTask(str).addListener(callback);
    }

    public final void cancelAll() {
        synchronized (this.taskLock) {
            for (ProxyDownloadTask release : this.tasks.values()) {
                release.release();
            }
            this.tasks.clear();
        }
    }

    /**
     * The lookup and insert happen under taskLock, so concurrent calls for the same URL get the
     * same task and never replace each other's.
     */
    public final ProxyDownloadTask getOrCreateTask(String str) {
        ProxyDownloadTask proxyDownloadTask;
        synchronized (this.taskLock) {
            proxyDownloadTask = this.tasks.get(str);
            if (proxyDownloadTask == null) {
                proxyDownloadTask = new ProxyDownloadTask(str, this.config);
                this.tasks.put(str, proxyDownloadTask);
            }
        }
        return proxyDownloadTask;
    }

    public boolean hasCache(String str) {
        // Returns the server's running state whatever URL is passed.
        return isRunning();
    }

    public void pauseTask(String str) {
        // Looks up the task through getOrCreateTask, so an unknown URL gets a new, idle task and
        // the pause has no effect; cancelTask behaves the same way.
        getOrCreateTask(str).pause(str);
    }


    public void removeListenerFromAll(FileCallback callback) {
        // Iterates without taskLock. The ConcurrentHashMap view tolerates tasks being added or
        // removed during the loop.
        for (ProxyDownloadTask removeListener : this.tasks.values()) {
            removeListener.removeListener(callback);
        }
    }

    public void removeListener(String str, FileCallback callback) {
        getOrCreateTask(str).removeListener(callback);
    }

    public void cancelTask(String str) {
        getOrCreateTask(str).cancel(str);
    }

    public void setConfig(CacheConfig cacheConfig) {
        this.config = cacheConfig;
    }
}
