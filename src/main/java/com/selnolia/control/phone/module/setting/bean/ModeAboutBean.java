package com.selnolia.control.phone.module.setting.bean;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class ModeAboutBean extends BaseBean implements Serializable {
    private List<ModeAboutBean.InfosBean> infos;

    public List<ModeAboutBean.InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<ModeAboutBean.InfosBean> infos) {
        this.infos = infos;
    }

    public static class InfosBean implements Serializable {
        private String tag;
        private String value;
        private String icon;
        private String icon_light;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_light() {
            return icon_light;
        }

        public void setIcon_light(String icon_light) {
            this.icon_light = icon_light;
        }
    }
}
