/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into a local file,
 * reporting to an optional listener. The body is copied in reads of up to 100 KB. After each
 * write, a progress percentage is posted through PosterHandler. Completion is raised when that
 * percentage reaches 100, or, for bodies without a declared length, once after the stream is
 * closed. Request failures, non-success status codes and copy errors go to onFileDownloadFailed
 * straight from OkHttp's callback thread rather than through PosterHandler.
 */
package com.valmeren.base.util;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    private static final String TAG = "FileDownloader";

    public static void downloadFile(final String url, String fileName, FileDownloadListener listener) {
        // A new client is built on every call, so downloads share no connection pool or settings.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        final String destination = fileName;

        // enqueue returns at once; both callbacks run later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败的逻辑
                if (listener != null) {
                    listener.onFileDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed here because it is never read on this path; the exception
                    // message embeds the response's string form, including its status code.
                    response.close();
                    if (listener != null) {
                        listener.onFileDownloadFailed(new IOException("Unexpected code " + response));
                    }
                    return;
                }

                Headers responseHeaders = response.headers();
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }

                // contentLength() is the server's declared length. Progress below is measured
                // against it, so when it is declared, completion depends on the body matching it.
                final long totalSize = response.body().contentLength();
                LogUtils.d(String.format("文件大小为%d", totalSize));

                // 目标文件
                File destinationFile = new File(destination);

                // 下载并写入文件
                try {
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
                        byte[] buffer = new byte[100 * 1024];
                        int length;
                        int downloaded = 0;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                            downloaded += length;
                            // 计算下载进度
                            final int progress = (int) (downloaded * 1.0f / totalSize * 100);
                            LogUtils.d(String.format("文件保存在%s。已下载%d%%", destination, progress));
                            // 在主线程把下载进度传给监听器
                            if (listener != null) {
                                // progress is a final per-chunk value, so each posted Runnable
                                // reports its own chunk's percentage even if it runs after later
                                // reads.
                                PosterHandler.Companion.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                        // With a declared length, completion fires only when a chunk
                                        // brings progress to exactly 100, when downloaded reaches totalSize.
                                        if (progress==100){
                                            listener.onFileDownloaded(destinationFile);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // For an undeclared or zero length, completion is posted once, after
                    // try-with-resources has closed both streams.
                    if (totalSize <= 0 && listener != null) {
                        PosterHandler.Companion.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFileDownloaded(destinationFile);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFileDownloadFailed(e);
                    }
                }
            }
        });
    }

    /**
     * onProgress receives the truncated percentage, onFileDownloaded the destination file, and
     * onFileDownloadFailed the exception that stopped the download.
     */
    public static interface FileDownloadListener {
        void onFileDownloaded(File file);
        void onFileDownloadFailed(Exception e);
        void onProgress(int progress);
    }
}
