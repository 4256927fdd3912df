package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to the about row's tag: name/value lines (valus is the device's spelling).
 */
public class AboutBean {

    private List<StBean> st;

    public List<StBean> getSt() {
        return st;
    }

    public static class StBean {
        private String tag;
        private String name;
        private String valus;

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }

        public String getValus() {
            return valus;
        }
    }
}
