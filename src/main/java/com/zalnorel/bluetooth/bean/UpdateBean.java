package com.zalnorel.bluetooth.bean;

import java.io.Serializable;

/**
 * Reply of the firmware update server. status "update" with popup "0" or "1" offers data.oversion
 * with the notes in data.info. Passed to UpdateActivity as a Serializable extra.
 */
public class UpdateBean implements Serializable {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String popup;
        private String oversion;
        private String info;

        public String getPopup() {
            return popup;
        }

        public String getOversion() {
            return oversion;
        }

        public String getInfo() {
            return info;
        }
    }
}
