/*
 * Declares what an implementer must provide to its callers: starting activities, sending command
 * strings, moving between the setting, about, brightness, balance and list screens, reporting
 * device details and the connection service, and holding a shared setting list.
 */
package com.zalnorel.bluetooth.activity;

import android.content.Intent;

import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.control.ConnectService;

import java.util.List;

public interface BluetoothLowCode {
    void startActivity(Intent intent);

    void writeCMD(String value);

    void enterSettingFragment();

    void enterAboutFragment(String id, String title);

    void enterScreenBrightnessFragment(String id, String title);

    void enterKnobBrightnessFragment(String id, String title);

    ConnectService getConnectService();

    String getVersion();

    String getMode();

    String getLa();

    String getSourceInListString();

    String getSourceOutListString();

    String getIcon();

    void enterSettingItemFragment(String id, String title);

    void setDacDeviceInfo(String name, String type, String address);

    void enterSettingListFragmentWithTag(String id, String title);

    void enterLeftRightBalanceFragment(String id, String title);

    int getActivityState();

    List<SystemSettingBean.SettingsBean.CsettingsBean> getSettingList();

    /**
     * Pairs with getSettingList as the way callers hand a new setting list to the implementer.
     */
    void setSettingList(List<SystemSettingBean.SettingsBean.CsettingsBean> settingList);

    void onBackPressed();
}
