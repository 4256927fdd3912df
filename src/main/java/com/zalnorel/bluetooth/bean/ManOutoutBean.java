package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to "getManOutput": the DAC's outputs and the selected one. Older devices send the names in
 * st, newer ones the outputs in outputList.
 */
public class ManOutoutBean {

    private int index;
    private List<String> st;
    private List<OutputBean> outputList;

    public int getIndex() {
        return index;
    }

    public List<String> getSt() {
        return st;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public static class OutputBean {
        private String tag;
        private boolean enabled;

        public String getTag() {
            return tag;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
