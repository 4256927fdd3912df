package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to "getMainSouceList": the DAC's inputs and the selected one.
 */
public class SourceInbean {

    private int index;
    private List<SoucesBean> souces;

    public int getIndex() {
        return index;
    }

    public List<SoucesBean> getSouces() {
        return souces;
    }

    /**
     * One input. A null tag means the input is known by its position only.
     */
    public static class SoucesBean {
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
