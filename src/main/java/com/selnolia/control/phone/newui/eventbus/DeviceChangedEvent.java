/*
 * Event object carrying the current number of devices, and optionally a display name, when the
 * device list changes; the one-argument constructor leaves the name null.
 */
package com.selnolia.control.phone.newui.eventbus;

/**
 * 设备列表发生变化的信号
 */
public class DeviceChangedEvent {

    // 当前设备集合的数量
    private int deviceCount;

    private String displayName;

    public DeviceChangedEvent(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public DeviceChangedEvent(int deviceCount, String displayName) {
        this.deviceCount = deviceCount;
        this.displayName = displayName;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
