package com.selnolia.control.phone.online.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Finds the flag of a country by its two-letter code among the app's drawables ("flag_" and the
 * code in lower case, e.g. flag_ie). Answers null when the app holds no such flag (or the name is
 * no code), and the lists then keep their default icon.
 */
public class CountryFlagsLoader {
    private static final CountryFlagsLoader INSTANCE = new CountryFlagsLoader();

    public static CountryFlagsLoader getInstance() {
        return INSTANCE;
    }

    public Drawable getFlag(Context context, String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return null;
        }
        int id = context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.ROOT),
                "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
