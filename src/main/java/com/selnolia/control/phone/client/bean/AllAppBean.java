package com.selnolia.control.phone.client.bean;

import java.util.List;

/**
 * The device's answer to getAllApps: its installed apps.
 */
public class AllAppBean {
    private int status;
    private List<AppBean> apps;

    public int getStatus() {
        return status;
    }

    public List<AppBean> getApps() {
        return apps;
    }
}
