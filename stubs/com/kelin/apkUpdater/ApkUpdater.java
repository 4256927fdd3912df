/* Stand-in for kelin ApkUpdater, old Builder API (com.kelin.apkUpdater), not served by any registry
 * here. check(info) shows the "new version" dialog; on "update" the apk is downloaded with the
 * system DownloadManager (its notification carries the notify title) while a progress dialog shows,
 * the MD5 is checked, and the file is handed to the system installer through the FileProvider
 * authority (or the DownloadManager content URI when that authority cannot serve the file). From
 * Android 8 on, without the "install unknown apps" grant the PermissionChecker is asked first. */
package com.kelin.apkUpdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import com.kelin.apkUpdater.bean.UpdateApkInfo;

public class ApkUpdater {

    private static final String TAG = "ApkUpdater";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final long POLL_MS = 500;

    /** Asked before installing when the app may not install packages yet. */
    public interface PermissionChecker {
        /** apkPath: the downloaded file. Answer through result, now or later. */
        void checkInstallPermission(String apkPath, PermissionResult result);
    }

    public interface PermissionResult {
        void permissionResult(boolean granted);
    }

    private final Context context;
    private final PermissionChecker permissionChecker;
    private final String checkDialogTitle;
    private final String checkDialogSubTitle;
    private final String downloadDialogTitle;
    private final String downloadDialogMessage;
    private final String notifyTitle;
    private final String authority;
    private final boolean checkWiFiState;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ApkUpdater(Builder builder) {
        context = builder.context;
        permissionChecker = builder.permissionChecker;
        checkDialogTitle = builder.checkDialogTitle;
        checkDialogSubTitle = builder.checkDialogSubTitle;
        downloadDialogTitle = builder.downloadDialogTitle;
        downloadDialogMessage = builder.downloadDialogMessage;
        notifyTitle = builder.notifyTitle;
        authority = builder.authority;
        checkWiFiState = builder.checkWiFiState;
    }

    public static class Builder {
        private final Context context;
        private final PermissionChecker permissionChecker;
        private String checkDialogTitle;
        private String checkDialogSubTitle;
        private String downloadDialogTitle;
        private String downloadDialogMessage;
        private String notifyTitle;
        private String authority;
        private boolean checkWiFiState = true;

        public Builder(Context context, PermissionChecker permissionChecker) {
            this.context = context;
            this.permissionChecker = permissionChecker;
        }

        public Builder setCheckDialogTitle(String title) {
            checkDialogTitle = title;
            return this;
        }

        public Builder setCheckDialogSubTitle(String subTitle) {
            checkDialogSubTitle = subTitle;
            return this;
        }

        public Builder setDownloadDialogTitle(String title) {
            downloadDialogTitle = title;
            return this;
        }

        public Builder setDownloadDialogMessage(String message) {
            downloadDialogMessage = message;
            return this;
        }

        /** Title of the download notification. */
        public Builder setNotifyTitle(String title) {
            notifyTitle = title;
            return this;
        }

        /** FileProvider authority used to hand the apk to the installer. */
        public Builder setAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        /** When true, the dialog warns before a download that would not run over Wi-Fi. */
        public Builder setCheckWiFiState(boolean check) {
            checkWiFiState = check;
            return this;
        }

        public ApkUpdater builder() {
            return new ApkUpdater(this);
        }
    }

    /**
     * Offers the update when its version code is above the installed one. Call on the main
     * thread.
     */
    public void check(final UpdateApkInfo info) {
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        if (info.getVersionCode() <= installedVersionCode()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(checkDialogSubTitle)) {
            message.append(checkDialogSubTitle).append("\n\n");
        }
        String notes = !TextUtils.isEmpty(info.getUpdateMsg()) ? info.getUpdateMsg() : downloadDialogMessage;
        if (!TextUtils.isEmpty(notes)) {
            message.append(notes);
        }
        if (checkWiFiState && !onWifi()) {
            message.append("\n\n").append(text("当前不是 Wi-Fi 网络，下载将使用移动数据。",
                    "You are not on Wi-Fi; the download will use mobile data."));
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(!TextUtils.isEmpty(checkDialogTitle) ? checkDialogTitle : text("发现新版本", "New version"))
                .setMessage(message.toString().trim())
                .setCancelable(false)
                .setPositiveButton(text("立即更新", "Update"), (d, which) -> {
                    d.dismiss();
                    download(info);
                })
                .setNegativeButton(text("稍后", "Later"), (d, which) -> d.dismiss());
        if (!info.isManualUpdate()) {
            dialog.setNeutralButton(text("跳过此版本", "Skip this version"), (d, which) -> {
                d.dismiss();
                UpdateHelper.addSkipVersion(context, info.getVersionCode());
            });
        }
        dialog.show();
    }

    private void download(final UpdateApkInfo info) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (manager == null || dir == null) {
            fail();
            return;
        }
        final String name = context.getPackageName() + "_" + info.getVersionCode() + ".apk";
        final File apk = new File(dir, name);
        if (apk.exists() && !apk.delete()) {
            Log.w(TAG, "cannot delete old " + apk);
        }
        final long id;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()))
                    .setTitle(!TextUtils.isEmpty(notifyTitle) ? notifyTitle : name)
                    .setDescription(info.getVersionName())
                    .setMimeType(APK_MIME)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
            id = manager.enqueue(request);
        } catch (RuntimeException e) {
            Log.e(TAG, "download not started", e);
            fail();
            return;
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, 0);
        final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setIndeterminate(true);
        final TextView percent = new TextView(context);
        layout.addView(bar);
        layout.addView(percent);
        final AlertDialog progress = new AlertDialog.Builder(context)
                .setTitle(!TextUtils.isEmpty(downloadDialogTitle) ? downloadDialogTitle : text("正在下载", "Downloading"))
                .setMessage(downloadDialogMessage)
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton(text("后台下载", "Hide"), (d, which) -> d.dismiss())
                .create();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            progress.show();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                long done = 0;
                long total = -1;
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (cursor != null && cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "query", e);
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    dismiss(progress);
                    downloaded(manager, id, apk, info);
                } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
                    // -1: the download was removed, e.g. cancelled from the notification.
                    dismiss(progress);
                    if (status == DownloadManager.STATUS_FAILED) {
                        manager.remove(id);
                        fail();
                    }
                } else {
                    if (total > 0) {
                        int p = (int) (done * 100 / total);
                        bar.setIndeterminate(false);
                        bar.setProgress(p);
                        percent.setText(p + "%");
                    }
                    handler.postDelayed(this, POLL_MS);
                }
            }
        });
    }

    private void downloaded(final DownloadManager manager, final long id, final File apk, UpdateApkInfo info) {
        if (!TextUtils.isEmpty(info.getMd5()) && !info.getMd5().trim().equalsIgnoreCase(md5(apk))) {
            Log.w(TAG, "md5 mismatch for " + apk);
            manager.remove(id);
            fail();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()
                && permissionChecker != null) {
            permissionChecker.checkInstallPermission(apk.getAbsolutePath(), granted -> {
                if (granted) {
                    install(manager, id, apk);
                }
            });
            return;
        }
        install(manager, id, apk);
    }

    private void install(DownloadManager manager, long id, File apk) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String auth = !TextUtils.isEmpty(authority) ? authority : context.getPackageName() + ".fileProvider";
            try {
                uri = FileProvider.getUriForFile(context, auth, apk);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "FileProvider " + auth + " cannot serve " + apk + ", using the download URI", e);
                uri = manager.getUriForDownloadedFile(id);
            }
        } else {
            uri = Uri.fromFile(apk);
        }
        if (uri == null) {
            fail();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no installer", e);
            fail();
        }
    }

    private static void dismiss(AlertDialog dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The activity that showed it is already gone.
        }
    }

    private void fail() {
        Toast.makeText(context, text("更新下载失败", "Update download failed"), Toast.LENGTH_SHORT).show();
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
        return active != null && (active.getType() == ConnectivityManager.TYPE_WIFI
                || active.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String text(String zh, String en) {
        return Locale.getDefault().getLanguage().startsWith("zh") ? zh : en;
    }
}
