/* Stand-in for kelin ApkUpdater (com.kelin.apkUpdater.bean), not served by any registry here: the
 * update description the app fills from its update JSON and passes to ApkUpdater.check (an app-side
 * update bean extends it). */
package com.kelin.apkUpdater.bean;

public class UpdateApkInfo {

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String updateMsg;
    private String md5;
    private boolean manualUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isManualUpdate() {
        return manualUpdate;
    }

    public void setManualUpdate(boolean manualUpdate) {
        this.manualUpdate = manualUpdate;
    }
}
