/*
 * Turns a byte count into a short, readable size string using powers of 1024.
 */
package com.selnolia.control.phone.module.music.phoneserver.utils;

import java.text.DecimalFormat;

public class FileUtils {


    /**
     * 把字节数按 1024 进制转换为带单位的字符串
     */
    public static String formatFileSize(long fileS) {
        // Zero or negative input returns "0" here, before the logarithm would fail.
        if (fileS <= 0) {
            return "0";
        }
        String[] units = new String[]{"b", "kb", "M", "G", "T"};
        double h = fileS, hh = 1024;
        // i is the largest power of 1024 that fits. For 1536, log10(1536)/log10(1024) ≈ 1.06, so i
        // = 1 and the result is "1.5 kb".
        int i = (int) (Math.log10(h) / Math.log10(hh));
        DecimalFormat df = new DecimalFormat("#,##0.##");
        return df.format(h / Math.pow(hh, i)) + " " + units[i];
    }
}
