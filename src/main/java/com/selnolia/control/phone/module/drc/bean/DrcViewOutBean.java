package com.selnolia.control.phone.module.drc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DrcViewOutBean implements Serializable {
    private List<DrcViewOutBean.DrcTargetBean> data;

    public List<DrcViewOutBean.DrcTargetBean> getData() {
        return data;
    }

    public void setData(List<DrcViewOutBean.DrcTargetBean> data) {
        this.data = data;
    }

    public static class DrcTargetBean implements Serializable {
        private String number;
        private String type;
        private String fc;
        private String gain;
        private String q;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFc() {
            return fc;
        }

        public void setFc(String fc) {
            this.fc = fc;
        }

        public String getGain() {
            return gain;
        }

        public void setGain(String gain) {
            this.gain = gain;
        }

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }
    }
}
