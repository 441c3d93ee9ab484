// Stand-in for AppUpdate 4.x (com.azhon.appupdate), written from the app's calls.
// download() checks that the offered version code is newer than the installed one, then fetches the
// apk with HttpURLConnection into the app's cache folder on a background thread and tells the
// listener start / downloading / done / error on the main thread. Before that it shows a plain update
// dialog (version, description, 立即更新; 以后再说 unless the upgrade is forced). There is no
// notification here: showNotification, smallIcon and dialogProgressBarColor are accepted and not used.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadManager {

    private static final String TAG = "AppUpdate.DownloadManager";

    private final Activity activity;
    private final String apkUrl;
    private final String apkName;
    private final int apkVersionCode;
    private final String apkVersionName;
    private final boolean showNewerToast;
    private final boolean showBgdToast;
    private final boolean jumpInstallPage;
    private final boolean enableLog;
    private final String apkDescription;
    private final boolean forcedUpgrade;
    private final OnDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean downloading;

    private DownloadManager(Builder builder) {
        activity = builder.activity;
        apkUrl = builder.apkUrl;
        apkName = builder.apkName;
        apkVersionCode = builder.apkVersionCode;
        apkVersionName = builder.apkVersionName;
        showNewerToast = builder.showNewerToast;
        showBgdToast = builder.showBgdToast;
        jumpInstallPage = builder.jumpInstallPage;
        enableLog = builder.enableLog;
        apkDescription = builder.apkDescription;
        forcedUpgrade = builder.forcedUpgrade;
        listener = builder.onDownloadListener;
    }

    public void download() {
        if (downloading) {
            log("a download is already running");
            return;
        }
        final Context context = activity.getApplicationContext();
        if (apkVersionCode != Integer.MIN_VALUE && apkVersionCode <= installedVersionCode(context)) {
            log("version " + apkVersionCode + " is not newer than the installed one");
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (apkVersionName == null ? "" : apkVersionName))
                .setMessage(apkDescription)
                .setCancelable(!forcedUpgrade)
                .setPositiveButton("立即更新", (d, which) -> startDownload(context));
        if (!forcedUpgrade) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    private void startDownload(Context context) {
        if (apkUrl == null || apkUrl.isEmpty()) {
            post(() -> notifyError(new IllegalArgumentException("apkUrl is empty")));
            return;
        }
        // AppUpdate checks that apkName is set and ends in .apk before it downloads; this stub
        // instead takes the link's last path segment, or update.apk, when no name is given.
        String name = apkName;
        if (name == null || name.isEmpty()) {
            String path = Uri.parse(apkUrl).getLastPathSegment();
            name = path != null && !path.isEmpty() ? path : "update.apk";
        }
        // AppUpdate saves by default in the app's external cache folder; this stub uses the
        // internal cache folder from getCacheDir.
        final File target = new File(context.getCacheDir(), name);
        downloading = true;
        if (showBgdToast) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        // AppUpdate downloads inside its own service, so the download can go on after the activity
        // ends; this stub uses a plain daemon thread, which stops with the app's process.
        Thread worker = new Thread(() -> run(context, target), "appupdate-download");
        worker.setDaemon(true);
        worker.start();
    }

    private void run(Context context, File target) {
        post(() -> {
            if (listener != null) {
                listener.start();
            }
        });
        HttpURLConnection connection = null;
        File part = new File(target.getPath() + ".part");
        try {
            log("downloading " + apkVersionName + " from " + apkUrl);
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + apkUrl);
            }
            final int max = connection.getContentLength();
            int progress = 0;
            int lastReported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                    if (percent != lastReported || max <= 0) {
                        lastReported = percent;
                        final int now = progress;
                        post(() -> {
                            if (listener != null) {
                                listener.downloading(max, now);
                            }
                        });
                    }
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("can't replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("can't write " + target);
            }
            log("downloaded " + target);
            downloading = false;
            post(() -> {
                if (listener != null) {
                    listener.done(target);
                }
                if (jumpInstallPage) {
                    install(context, target);
                }
            });
        } catch (final Exception e) {
            part.delete();
            downloading = false;
            log("download failed: " + e);
            post(() -> notifyError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyError(Throwable e) {
        if (listener != null) {
            listener.error(e);
        }
    }

    /** Opens the system installer for the apk, through the app's file provider when it has one. */
    private void install(Context context, File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                log("no installer to open " + apk);
            }
        } catch (IllegalArgumentException e) {
            log("no file provider for " + apk + ": " + e.getMessage());
        }
    }

    private static long installedVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void log(String msg) {
        if (enableLog) {
            Log.d(TAG, msg);
        }
    }

    public static final class Builder {

        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "";
        private int apkVersionCode = Integer.MIN_VALUE;
        private String apkVersionName = "";
        private boolean showNewerToast;
        private boolean showBgdToast = true;
        private boolean jumpInstallPage = true;
        private boolean enableLog;
        private String apkDescription = "";
        private boolean forcedUpgrade;
        private OnDownloadListener onDownloadListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        /** Text of the update dialog. */
        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        /** Icon of the progress notification; there is no notification here. */
        public Builder smallIcon(int smallIcon) {
            return this;
        }

        /** Whether a progress notification is shown; there is no notification here. */
        public Builder showNotification(boolean showNotification) {
            return this;
        }

        /** Colour of the dialog's progress bar; there is no dialog here. */
        public Builder dialogProgressBarColor(int color) {
            return this;
        }

        /** Whether the dialog can't be dismissed. */
        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder showNewerToast(boolean showNewerToast) {
            this.showNewerToast = showNewerToast;
            return this;
        }

        public Builder showBgdToast(boolean showBgdToast) {
            this.showBgdToast = showBgdToast;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            this.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.onDownloadListener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
