// Stand-in for PRDownloader (com.mindorks.android:prdownloader) OnDownloadListener: told when a download completes or fails.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
