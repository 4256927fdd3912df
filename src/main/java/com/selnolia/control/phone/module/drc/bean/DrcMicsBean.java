/*
 * Wraps a serializable list of microphone entries. Each MicsBean carries an id, a name and a local
 * flag, plus an optional serial number and device-kind flags, and one of three constructors sets
 * them.
 */
package com.selnolia.control.phone.module.drc.bean;

import java.io.Serializable;
import java.util.List;

public class DrcMicsBean implements Serializable {
    private List<MicsBean> micsBeanList;

    public DrcMicsBean(List<MicsBean> micsBeanList) {
        this.micsBeanList = micsBeanList;
    }

    public List<MicsBean> getMicsBeanList() {
        return micsBeanList;
    }

    /**
     * One microphone entry. isPhone, isUsb and isZalnorel default to false and are set only by the
     * constructors that take them. No constructor fills micSampleRates.
     */
    public static class MicsBean implements Serializable {
        public long micId;

        public String micName;
        public String serialNumber;
        public boolean isLocal;
        public boolean isPhone = false;
        public boolean isUsb = false;
        public boolean isZalnorel = false;


        /**
         * All three constructors leave this null, so readers must allow for null.
         */
        public List<Long> micSampleRates;

        public MicsBean(long micId, String micName, boolean isLocal) {
            this.micId = micId;
            this.micName = micName;
            this.isLocal = isLocal;
        }

        /**
         * This is the only constructor that sets serialNumber. isPhone stays false here.
         */
        public MicsBean(long micId, String micName, boolean isLocal, String serialNumber, boolean isZalnorel, boolean isUsb) {
            this.micId = micId;
            this.micName = micName;
            this.isLocal = isLocal;
            this.isUsb = isUsb;
            this.serialNumber = serialNumber;
            this.isZalnorel = isZalnorel;
        }
        /**
         * With this constructor, isUsb and isZalnorel stay false and serialNumber stays null.
         */
        public MicsBean(long micId, String micName, boolean isLocal,boolean isPhone) {
            this.micId = micId;
            this.micName = micName;
            this.isLocal = isLocal;
            this.isPhone = isPhone;
        }
    }
}
