package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspLoudlessBean extends BaseRespose implements Serializable {
    private List<DspLoudlessBean.LoudlessInfo> list;

    public List<DspLoudlessBean.LoudlessInfo> getList() {
        return list;
    }

    public void setList(List<DspLoudlessBean.LoudlessInfo> list) {
        this.list = list;
    }

    public static class LoudlessInfo implements Serializable {
        private String chartIcon;
        private String title;
        private String selectIcon;
        private String nomalIcon;

        public String getChartIcon() {
            return chartIcon;
        }

        public void setChartIcon(String chartIcon) {
            this.chartIcon = chartIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public String getNomalIcon() {
            return nomalIcon;
        }

        public void setNomalIcon(String nomalIcon) {
            this.nomalIcon = nomalIcon;
        }
    }
}
