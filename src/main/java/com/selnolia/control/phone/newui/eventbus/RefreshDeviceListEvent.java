package com.selnolia.control.phone.newui.eventbus;

/**
 * 刷新设备列表事件
 */
public class RefreshDeviceListEvent {
}
