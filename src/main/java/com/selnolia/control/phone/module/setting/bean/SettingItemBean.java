package com.selnolia.control.phone.module.setting.bean;

import com.zalnorel.mylibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SettingItemBean extends BaseBean implements Serializable {

    public static class SettingsBean extends BaseBean {

        public static class ItemsBean extends BaseBean {

            public static class CrossoverObj implements Serializable {
            }

            public static class ItemSettings implements Serializable {
            }
        }
    }
}
