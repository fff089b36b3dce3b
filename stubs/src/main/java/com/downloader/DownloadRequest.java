/*
 * Stand-in for the PRDownloader library (com.downloader), which no public Maven repository serves:
 * the members the app calls, written from its calls. start downloads the file over HTTP (with the
 * timeouts and user agent of PRDownloader.initialize) into dirPath/fileName on a background thread
 * and tells the listener on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final DownloadRequestBuilder request;

    DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Error error = download();
            main.post(() -> {
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        }, "PRDownloader").start();
        return ids.incrementAndGet();
    }

    /** Null when the file was written whole. */
    private Error download() {
        PRDownloaderConfig config = PRDownloader.getConfig();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestProperty("User-Agent", config.getUserAgent());
            int code = connection.getResponseCode();
            if (code / 100 != 2) return new Error(true, code + " " + connection.getResponseMessage());
            File file = new File(request.dirPath, request.fileName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            return new Error(false, e.getMessage());
        }
    }
}
