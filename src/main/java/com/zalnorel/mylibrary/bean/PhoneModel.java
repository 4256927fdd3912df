package com.zalnorel.mylibrary.bean;

/**
 * A phone model and its Android version, reported to the online service as the client device.
 */
public class PhoneModel {
    private String name;
    private String androidVersion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public PhoneModel(String name, String androidVersion) {
        this.name = name;
        this.androidVersion = androidVersion;
    }
}
