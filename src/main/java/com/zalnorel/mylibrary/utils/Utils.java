package com.zalnorel.mylibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Unit, time and signature helpers. dip2px and secondToTime are those of
 * com.zalnorel.mylibrary.tool.Utils.
 */
public class Utils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static int dip2px(Context context, float dpValue) {
        return com.zalnorel.mylibrary.tool.Utils.dip2px(context, dpValue);
    }

    public static String secondToTime(int second) {
        return com.zalnorel.mylibrary.tool.Utils.secondToTime(second);
    }

    /**
     * Emby/Jellyfin run time ticks (100 ns each) as m:ss or h:mm:ss; "" for null.
     */
    public static String convertTime(Long ticks) {
        if (ticks == null) {
            return "";
        }
        return secondToTime((int) (ticks / 10_000_000L));
    }

    /**
     * A bit rate in bit/s as "320 kbps", or "1.41 Mbps" from 1000 kbps up.
     */
    public static String formatBitRate(long bitRate) {
        long kbps = bitRate / 1000;
        if (kbps >= 1000) {
            return String.format(Locale.US, "%.2f Mbps", bitRate / 1_000_000f);
        }
        return kbps + " kbps";
    }

    /**
     * SHA-1 of the app's first signing certificate.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getCertificateSHA1Fingerprint(Context context) throws Exception {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        MessageDigest digest = MessageDigest.getInstance("SHA1");
        return digest.digest(signatures[0].toByteArray());
    }

    /**
     * Upper-case hex of the bytes, no separators.
     */
    public static String printHexBinary(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }
}
