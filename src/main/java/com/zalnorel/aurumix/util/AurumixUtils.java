/*
 * Maps a quality code to a theme attribute ID for its tag, with -1 meaning no tag.
 */
package com.zalnorel.aurumix.util;

import android.text.TextUtils;

import com.zalnorel.aurumix.R;

public class AurumixUtils {
    public static int getAurumixQualityLabel(String quality) {
        // Null and "" return -1 before the switch, which would throw on null.
        if (TextUtils.isEmpty(quality)) {
            return -1;
        }
        switch (quality) {
            case "hires2":// 高清
                return R.attr.arm_tag_hires;
            case "tape_96khz":// 母带
                return R.attr.arm_tag_master;
            case "tape_192khz":// 母带Plus
                return R.attr.arm_tag_master_192;
            case "viper_atmos":// 全景声
                return R.attr.arm_tag_atmos;
            case "dolby":// 杜比全景声
                return R.attr.arm_tag_dolby;
            case "super":// DSD
                return R.attr.arm_tag_dsd;
            // Unknown codes, "flac" included, also give -1.
            default:
                return -1;
        }
    }
}
