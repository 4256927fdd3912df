package com.selnolia.control.phone.module.setting.bean;

import com.zalnorel.mylibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SelectedItemBean extends BaseBean implements Serializable {

    public static class DataBean implements Serializable {
    }


    public static class ItemsBean implements Serializable {
    }
}
