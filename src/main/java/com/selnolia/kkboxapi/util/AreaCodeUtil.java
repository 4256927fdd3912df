package com.selnolia.kkboxapi.util;

import android.content.Context;

import java.util.Locale;

/**
 * Territory codes of the service, and whether the app speaks Chinese.
 */
public class AreaCodeUtil {
    private static final String[] TERRITORIES = {"TW", "HK", "SG", "MY", "JP"};

    /**
     * The territory a member's page belongs to, from the area part of its address ("tw", "hk",
     * ...), as the API's territory parameter wants it; an area outside the service's territories
     * gives the default territory.
     */
    public static String getAreaName(String code) {
        if (code != null) {
            String upper = code.trim().toUpperCase(Locale.ROOT);
            for (String territory : TERRITORIES) {
                if (territory.equals(upper)) {
                    return territory;
                }
            }
        }
        return TERRITORIES[0];
    }

    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
