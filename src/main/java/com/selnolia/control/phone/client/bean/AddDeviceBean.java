package com.selnolia.control.phone.client.bean;

import java.util.List;

/**
 * The device models the app offers to add ("devices_v3.txt" of the maker's configuration host, kept
 * in preferences "config" / "zalnorel_devices"): each model's name, picture, animation shown while
 * searching for it, and tag ("DAC..." for the wired ones).
 */
public class AddDeviceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String model;
        private String icon;
        private String gif;
        private String tag;
        private boolean isEnble = true;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isEnble() {
            return isEnble;
        }

        public void setEnble(boolean enble) {
            isEnble = enble;
        }
    }
}
