package com.zalnorel.bluetooth.utils;

import com.zalnorel.bluetooth.bean.SystemSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the DAC's setting replies into the rows of SystemSettingAdapter. The DAC sends its own
 * title rows (type 999) among the rows.
 */
public class InitSettingListData {

    /**
     * The rows of all groups, in order, as one list. Empty when groups is null.
     */
    public static List<SystemSettingBean.SettingsBean.CsettingsBean> initData(List<SystemSettingBean.SettingsBean> groups) {
        List<SystemSettingBean.SettingsBean.CsettingsBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (SystemSettingBean.SettingsBean group : groups) {
            if (group != null) {
                rows.addAll(initDataList(group.getCsettings()));
            }
        }
        return rows;
    }

    /**
     * The rows of one list, in order, without null entries. Empty when list is null.
     */
    public static List<SystemSettingBean.SettingsBean.CsettingsBean> initDataList(List<SystemSettingBean.SettingsBean.CsettingsBean> list) {
        List<SystemSettingBean.SettingsBean.CsettingsBean> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        for (SystemSettingBean.SettingsBean.CsettingsBean row : list) {
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }
}
