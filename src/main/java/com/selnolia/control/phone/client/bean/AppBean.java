package com.selnolia.control.phone.client.bean;

/**
 * One app installed on the device: its label and package name.
 */
public class AppBean {
    private String label;
    private String packageName;

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
