package com.selnolia.control.phone.module.setting.base;

/**
 * A settings screen whose list is read again from the device when asked.
 */
public interface ObserveInerface {

    void refreshData();
}
