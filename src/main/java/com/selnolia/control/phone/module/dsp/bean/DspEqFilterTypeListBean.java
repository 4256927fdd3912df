package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspEqFilterTypeListBean extends BaseRespose implements Serializable {
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> eQFilterTypeList;

    public List<DspEqFilterTypeListBean.EQFilterTypeListBean> getEQFilterTypeList() {
        return eQFilterTypeList;
    }

    public void setEQFilterTypeList(List<DspEqFilterTypeListBean.EQFilterTypeListBean> eQFilterTypeList) {
        this.eQFilterTypeList = eQFilterTypeList;
    }

    public static class EQFilterTypeListBean implements Serializable {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
