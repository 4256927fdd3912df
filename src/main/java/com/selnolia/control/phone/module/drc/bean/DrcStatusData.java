/*
 * Carries the progress of a DRC generation run: a status code, the channel being generated and a
 * message. All three are fixed at construction and exposed only through getters.
 */
package com.selnolia.control.phone.module.drc.bean;

import java.io.Serializable;

public class DrcStatusData implements Serializable {
    /**
     * No method here reassigns these fields, so a receiver sees exactly the values the constructor
     * got.
     */
    private int currentGenerateDrcStatus;
    private int currentGenerateDrcChannel;
    private String currentGenerateDrcMsg;

    public DrcStatusData(int currentGenerateDrcStatus, int currentGenerateDrcChannel, String currentGenerateDrcMsg) {
        this.currentGenerateDrcStatus = currentGenerateDrcStatus;
        this.currentGenerateDrcChannel = currentGenerateDrcChannel;
        this.currentGenerateDrcMsg = currentGenerateDrcMsg;
    }

    public int getCurrentGenerateDrcStatus() {
        return currentGenerateDrcStatus;
    }

    public int getCurrentGenerateDrcChannel() {
        return currentGenerateDrcChannel;
    }

    public String getCurrentGenerateDrcMsg() {
        return currentGenerateDrcMsg;
    }
}
