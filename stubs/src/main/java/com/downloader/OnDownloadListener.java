/*
 * Stand-in for the PRDownloader library (com.downloader), which no public Maven repository serves:
 * the members the app calls, written from its calls. Told on the main thread how a download ended.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
