package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspCurrentSoureBean extends BaseRespose implements Serializable {
    private DspConfigListBean.DspConfigBean dspConfig;
    private DspCurrentSoureBean.DspSourceBean dspSource;
    private GeqConfig dspRange;

    public DspConfigListBean.DspConfigBean getDspConfig() {
        return dspConfig;
    }

    public void setDspConfig(DspConfigListBean.DspConfigBean dspConfig) {
        this.dspConfig = dspConfig;
    }

    public DspCurrentSoureBean.DspSourceBean getDspSource() {
        return dspSource;
    }

    public void setDspSource(DspCurrentSoureBean.DspSourceBean dspSource) {
        this.dspSource = dspSource;
    }

    public GeqConfig getDspRange() {
        return dspRange;
    }

    public void setDspRange(GeqConfig dspRange) {
        this.dspRange = dspRange;
    }

    public static class DspSourceBean implements Serializable {
        private boolean enable;
        private long id;
        private String sourceType;
        private long eqId;
        private String name;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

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

        public long getEqId() {
            return eqId;
        }

        public void setEqId(long eqId) {
            this.eqId = eqId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
