package com.selnolia.jriverapi.bean.devicebean;

/**
 * The device's answer to a play or queue command; status 200 means done.
 */
public class JRiverBaseBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
