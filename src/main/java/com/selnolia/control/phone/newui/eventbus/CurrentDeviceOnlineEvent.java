package com.selnolia.control.phone.newui.eventbus;

/**
 * 当前选中的设备重新上线信号
 */
public class CurrentDeviceOnlineEvent {
}
