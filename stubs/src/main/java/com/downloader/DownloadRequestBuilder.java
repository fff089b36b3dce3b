/*
 * Stand-in for the PRDownloader library (com.downloader), which no public Maven repository serves:
 * the members the app calls, written from its calls. The request for one file, as PRDownloader.download
 * gives it.
 */
package com.downloader;

public final class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
