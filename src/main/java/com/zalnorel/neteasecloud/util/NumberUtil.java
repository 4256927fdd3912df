package com.zalnorel.neteasecloud.util;

import android.content.Context;

import java.text.DecimalFormat;

public class NumberUtil {
    /**
     * Below 10000 the raw number is returned. Larger counts get one decimal with trailing zeros
     * dropped: 12345 gives "1.2万", 20000 gives "2万", and 150000000 gives "1.5亿".
     */
    public static String getAudioPlayCount(Context context,long count){
        DecimalFormat df = new DecimalFormat("#.#");
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100_000_000) {
            // 保留一位小数
            return String.format("%s万", df.format(count / 10_000.0));
        } else {
            return String.format("%s亿", df.format(count / 10_000.0 / 10_000.0));
        }
    }
}
