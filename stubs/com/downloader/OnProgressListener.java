// Stand-in for PRDownloader (com.mindorks.android:prdownloader) OnProgressListener: told how far a download has got.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
