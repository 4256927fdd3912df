package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to a list row's tag (type 2): the rows of the nested list.
 */
public class SettingListBean {

    private List<SystemSettingBean.SettingsBean.CsettingsBean> st;

    public List<SystemSettingBean.SettingsBean.CsettingsBean> getSt() {
        return st;
    }
}
