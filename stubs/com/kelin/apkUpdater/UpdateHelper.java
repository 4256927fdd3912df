/* Stand-in for kelin ApkUpdater (com.kelin.apkUpdater), not served by any registry here: the
 * version codes the user chose to skip in the update dialog, kept in SharedPreferences. */
package com.kelin.apkUpdater;

import android.content.Context;
import android.content.SharedPreferences;

public final class UpdateHelper {

    private static final String PREFS = "com.kelin.apkUpdater";
    private static final String KEY_SKIP_VERSIONS = "skip_versions";

    private UpdateHelper() {
    }

    /** The skipped version codes as "code,code,...", or null when none was skipped. */
    public static String getSkipVersions(Context context) {
        return prefs(context).getString(KEY_SKIP_VERSIONS, null);
    }

    static void addSkipVersion(Context context, int versionCode) {
        String skipped = getSkipVersions(context);
        String code = String.valueOf(versionCode);
        if (skipped != null && ("," + skipped + ",").contains("," + code + ",")) {
            return;
        }
        prefs(context).edit()
                .putString(KEY_SKIP_VERSIONS, skipped == null || skipped.isEmpty() ? code : skipped + "," + code)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
