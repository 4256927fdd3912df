package com.selnolia.control.phone.online.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * The device's Radio Paradise channels (getRPChannel): one entry per channel.
 */
public class RPHomeBean extends BaseRespose {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A channel: its number as text and its name. */
    public static class DataBean implements Serializable {
        private String chan;
        private String title;

        public String getChan() {
            return chan;
        }

        public void setChan(String chan) {
            this.chan = chan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
