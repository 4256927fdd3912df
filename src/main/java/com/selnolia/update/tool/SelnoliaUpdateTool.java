package com.selnolia.update.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selnolia.library.R;
import com.selnolia.update.tool.listener.OnGetUpdateVersion;
import com.zalnorel.mylibrary.utils.UpgradeUtil;

import org.garrotec.tool.Toolc;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Update check of the phone app against the vendor's update file (the same file and fields the
 * home screen's automatic check reads: code, enble, versionCode, versionName, downloadUrl,
 * updateMsg, updateMsg_zh). Network work runs on a background thread; answers and dialogs come
 * on the main thread.
 */
public class SelnoliaUpdateTool {
    private static final String UPDATE_URL = "https://dl.vendor.example/dac/app/app_update_v2.txt";
    private static final String PREFS = "selnolia_update";
    private static final String KEY_IGNORED = "ignored_version_code";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Asks whether a newer build than the installed one is offered; the listener gets its version
     * name, or "" when there is none.
     */
    public static void getPhoneUpdateVertion(Activity activity, final OnGetUpdateVersion listener) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            UpdateInfo info = fetch(context);
            final String version = info == null ? "" : info.versionName;
            MAIN.post(() -> listener.updateVewsion(version));
        }, "SelnoliaUpdateTool").start();
    }

    /**
     * Looks for a newer build and, when there is one, shows a dialog offering to download it
     * (opened in the browser) or to ignore this version next time.
     *
     * @param skipIgnored 0: offer the newest build even if the user ignored it before (a check
     *                    the user asked for); otherwise an ignored version is not offered again
     */
    public static void checkPhoneUpdateIgnoreNextTime(final Activity activity, final int skipIgnored) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            final UpdateInfo info = fetch(context);
            if (info == null) return;
            int ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_IGNORED, -1);
            if (skipIgnored != 0 && ignored == info.versionCode) return;
            MAIN.post(() -> {
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.update_found_new_version, info.versionName))
                        .setMessage(info.message)
                        .setPositiveButton(R.string.update_download, (dialog, which) -> {
                            dialog.dismiss();
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.update_ignore, (dialog, which) -> {
                            dialog.dismiss();
                            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                    .putInt(KEY_IGNORED, info.versionCode).apply();
                        })
                        .show();
            });
        }, "SelnoliaUpdateTool").start();
    }

    /** The offered build when it is enabled and newer than the installed one, else null. */
    private static UpdateInfo fetch(Context context) {
        String body = Toolc.httpGet(UPDATE_URL + "?t=" + System.currentTimeMillis());
        if (TextUtils.isEmpty(body)) return null;
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") != 200 || !json.optBoolean("enble")) return null;
            UpdateInfo info = new UpdateInfo();
            info.versionCode = json.getInt("versionCode");
            if (!UpgradeUtil.moreHigherVersion(context, info.versionCode)) return null;
            info.versionName = json.optString("versionName", "");
            info.downloadUrl = json.optString("downloadUrl", "");
            info.message = json.optString("updateMsg", "");
            if (Locale.getDefault().getLanguage().startsWith("zh") && json.has("updateMsg_zh")) {
                info.message = json.optString("updateMsg_zh", info.message);
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class UpdateInfo {
        int versionCode;
        String versionName;
        String downloadUrl;
        String message;
    }
}
