/*
 * Stand-in for the PRDownloader library (com.downloader), which no public Maven repository serves:
 * the members the app calls, written from its calls. initialize keeps the application context and
 * the settings that downloads use; download starts the request for one file (DownloadRequest).
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static Context context;
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context.getApplicationContext();
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Context getContext() {
        return context;
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }
}
