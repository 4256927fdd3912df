package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class EQOEMPresetBean extends BaseRespose implements Serializable {
    private List<EQOEMPresetBean.ListBean> list;

    public List<EQOEMPresetBean.ListBean> getList() {
        return list;
    }

    public void setList(List<EQOEMPresetBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String icon;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
