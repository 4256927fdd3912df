/*
 * Builds Contexts whose resources use a chosen language, and keeps that choice in the default
 * shared preferences under "app_language". A null or empty value, or "system", falls back to the
 * device language; any other value becomes a Locale, and "zh-TW" and "zh-HK" are mapped to Chinese
 * with a region. Applying a locale also changes the JVM default Locale. Only the returned Context
 * carries the new configuration.
 */
package com.zalnorel.mylibrary.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**实现多语言切换*/
 public class LocaleHelper {
    public static Context attachBaseContext(Context base, String language) {
        // Null, empty and "system" all select the device locale.
        return !TextUtils.isEmpty(language) && !language.equals("system") ? applyCustomLocale(base, language) : applySystemLocale(base);
    }

    public static Context applySystemLocale(Context context) {
        // Resources.getSystem() reflects the device configuration, not the app's. Only the
        // language code is passed on, so a device set to en_US yields "en" and its country is
        // dropped.
        Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        return applyCustomLocale(context, systemLocale.getLanguage());
    }

    public static Context applyCustomLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // new Locale("zh-TW") would treat the whole string as a language code, so these two values
        // are rebuilt with a language and a region.
        if ("zh-TW".equals(language)) {
            locale = new Locale("zh", "TW");
        } else if ("zh-HK".equals(language)) {
            locale = new Locale("zh", "HK");
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    public static void applyAppLanguage(Context context) {
        if (context == null) return;
        String language = LocaleHelper.getLanguage(context);
        // The returned Context is not stored, so the lasting effect of this call is the
        // Locale.setDefault inside applyCustomLocale.
        LocaleHelper.attachBaseContext(context, language);
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("app_language", language);
        // apply() writes to disk asynchronously, but getLanguage in the same process sees the new
        // value at once.
        edit.apply();
    }

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("app_language", "system");
    }
}
