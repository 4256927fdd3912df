package com.selnolia.control.phone.module.setting.model;

import android.content.Context;

import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the device's settings answer into the rows of the settings list: for each group a title
 * row (type 999) and then one row per setting, its type the setting's option (0 a switch).
 */
public class InitSettingListData {
    private static final int TYPE_TITLE = 999;
    private static final int TYPE_SWITCH = 0;

    public static List<SystemSettingBean> initData(Context context, SettingItemBean item) {
        List<SystemSettingBean> rows = new ArrayList<>();
        if (item == null || item.getSettings() == null) {
            return rows;
        }
        for (SettingItemBean.SettingsBean group : item.getSettings()) {
            if (group.getTitle() != null && !group.getTitle().isEmpty()) {
                SystemSettingBean title = new SystemSettingBean();
                title.setType(TYPE_TITLE);
                title.setTitle(group.getTitle());
                title.setPosition(rows.size());
                rows.add(title);
            }
            if (group.getItems() == null) {
                continue;
            }
            for (SettingItemBean.SettingsBean.ItemsBean setting : group.getItems()) {
                SystemSettingBean row = new SystemSettingBean();
                row.setPosition(rows.size());
                row.setType(setting.getOption());
                row.setIndex(setting.getTag());
                row.setTitle(setting.getTitle());
                row.setCurrent(setting.getSelectTitle());
                row.setUrl(setting.getUrl());
                row.setIcon(setting.getIcon());
                row.setLightIcon(setting.getLightIcon());
                row.setSwitch(setting.getOption() == TYPE_SWITCH);
                row.setSwitchSeletd(setting.isSwitchStatus());
                row.setSwitchOpenHint(setting.isSwitchOpenHint());
                row.setContentTips(setting.getContentTips());
                row.setItemDescription(setting.getItemDescription());
                row.setMinValue(setting.getMinValue());
                row.setMaxValue(setting.getMaxValue());
                row.setCurrentValue(setting.getCurrentValue());
                rows.add(row);
            }
        }
        return rows;
    }
}
