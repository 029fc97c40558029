// Stand-in for PRDownloader (com.mindorks.android:prdownloader) PRDownloader: downloads a URL into a file, the transfer handed to OkHttp.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static OkHttpClient client;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
        client = null;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** The shared OkHttp client built from the config; used by DownloadRequest. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // Always OkHttp here; the library's default client uses HttpURLConnection.
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }
}
