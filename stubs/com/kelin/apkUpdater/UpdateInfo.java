/* Stand-in for kelin ApkUpdater (com.kelin.apkUpdater), not served by any registry here: what
 * ApkUpdater.check reads from an update. bean.UpdateApkInfo implements it; an app-side bean can
 * implement it (or extend bean.UpdateApkInfo) too. */
package com.kelin.apkUpdater;

public interface UpdateInfo {

    int getVersionCode();

    String getVersionName();

    String getDownloadUrl();

    String getUpdateMsg();

    /** Hex MD5 of the apk, or null/empty for no check. */
    String getMd5();

    /** True when the user asked for the check; such a dialog offers no "skip this version". */
    boolean isManualUpdate();
}
