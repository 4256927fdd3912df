package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspSourceListBean extends BaseRespose implements Serializable {
    private List<EqSourceListBean> eqSourceList;

    public List<EqSourceListBean> getEqSourceList() {
        return eqSourceList;
    }

    public void setEqSourceList(List<EqSourceListBean> eqSourceList) {
        this.eqSourceList = eqSourceList;
    }

    public static class EqSourceListBean implements Serializable {
        private long id;
        private String sourceType;
        private boolean enable;
        private String name;
        private long eqId;
        private String configName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEqId() {
            return eqId;
        }

        public void setEqId(long eqId) {
            this.eqId = eqId;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }
    }
}
