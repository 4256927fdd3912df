/*
 * Answers upgrade checks from the installed package. It compares the app's signing-certificate
 * fingerprint with a given SHA-1 string, asks Google Play services whether they are available, and
 * compares a version code with the installed one.
 */
package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;

public class UpgradeUtil {
    /**
     * As a compile-time constant, it is inlined into every class that reads it.
     */
    public static final boolean isCanUpdate = true;

    /**
     * 验证sha1，与签名一致时返回 false
     */
    public static boolean isGooglePlayStoreInstalled(Context context, String publicSha1) {
        try {
            byte[] bytes= Utils.getCertificateSHA1Fingerprint(context);
            // The fingerprint is turned into hex text and compared with publicSha1
            // case-sensitively.
            String fromMd5 = Utils.printHexBinary(bytes);
            return !TextUtils.equals(publicSha1, fromMd5);
        } catch (Exception e) {
            // Any failure counts as a mismatch and returns true.
            return true;
        }
    }

    public static boolean isGooglePlayStoreInstalled(Context context) {
        // 0 is ConnectionResult.SUCCESS; every other status returns false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * 确定新版本是否高于当前版本
     *
     * @param context 上下文
     * @return true=newv版本高，false=newv版本低或相等
     */
    public static boolean moreHigherVersion(Context context, int newCode) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo
                    packageInfo
                    = packageManager.getPackageInfo(context.getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;
            return currentVersionCode < newCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns false when the package lookup fails.
        return false;

    }
}
