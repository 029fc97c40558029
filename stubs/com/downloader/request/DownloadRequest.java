// Stand-in for PRDownloader (com.mindorks.android:prdownloader) DownloadRequest: runs one download on a background thread, callbacks on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike the library's request, this stub has no pause, cancel, or extra-header support. It offers
 * only start and the start and progress listeners.
 */
public class DownloadRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. The file is written as name.temp and renamed when complete. */
    public int start(OnDownloadListener onDownloadListener) {
        int downloadId = NEXT_ID.incrementAndGet();
        EXECUTOR.execute(() -> {
            Error error = run();
            MAIN.post(() -> {
                if (onDownloadListener == null) {
                    return;
                }
                if (error == null) {
                    onDownloadListener.onDownloadComplete();
                } else {
                    onDownloadListener.onError(error);
                }
            });
        });
        return downloadId;
    }

    /** Does the transfer; returns null on success, else the error. */
    private Error run() {
        File file = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        MAIN.post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        // with the config's database enabled, an earlier partial file is resumed with a Range request
        long existing = PRDownloader.getConfig().isDatabaseEnabled() && temp.exists() ? temp.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        try (Response response = PRDownloader.getClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Error error = new Error();
                error.setServerError(true);
                return error;
            }
            boolean append = existing > 0 && response.code() == 206;
            long current = append ? existing : 0;
            long total = body.contentLength() < 0 ? -1 : current + body.contentLength();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            long lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    current += n;
                    long percent = total > 0 ? current * 100 / total : current / (64 * 1024);
                    if (percent != lastPercent && onProgressListener != null) {
                        lastPercent = percent;
                        Progress progress = new Progress(current, total);
                        MAIN.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Could not rename " + temp + " to " + file);
            }
            return null;
        } catch (IOException e) {
            Error error = new Error();
            error.setConnectionError(true);
            return error;
        }
    }
}
