/*
 * Holds the display state of one child row nested under a HomeDevice, extending NestedItemVo like
 * its parent: the underlying ZcpDevice and optional multi-room item, icon, name and description
 * text, volume and progress values, and mute, display, self and online flags. Unlike HomeDevice it
 * derives nothing; every member is a plain getter and setter with no validation. The homeDevice
 * field links back to the parent row, while the parent keeps its children in its own list, and the
 * two links are set separately.
 */
package com.selnolia.control.phone.newui.device.bean;

import com.zalnorel.mylibrary.adapter.common.NestedItemVo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;

public class HomeSubDevice extends NestedItemVo {
    /**
     * The only constant in this class, exposed as a public key string; nothing in the class reads
     * it.
     */
    public static final String KEY_REFRESH_STATE = "refreshState";

    private String id;
    private ZcpDevice zcpDevice;

    private ZalnorelMultirRoomItem mRoomItem;

    private MusicState.VolumeDataBean volumeData;
    /**
     * Back-reference to the parent row. It is independent of the parent's sub-device list, so a
     * row can already sit in that list while this field is still null, until setHomeDevice is
     * called.
     */
    private HomeDevice homeDevice;
    private String deviceIconUrl; //设备icon
    private String deviceName;
    private String deviceDescription;
    private int margin; //间距处理
    /**
     * As in HomeDevice, progress and maxProgress are plain ints with no range check between them.
     */
    private int maxProgress;
    private int progress; //当前进度
    private String gainText; //音量
    private String gainLineText; //音量线
    private boolean mute; //是否静音
    /**
     * showGainLine, showMenu and showPower are display switches only, and like every boolean here
     * they start as false until the builder sets them.
     */
    private boolean showGainLine;
    private boolean showMenu;
    private boolean showPower; //显示电源

    /**
     * self and online are separate flags, and nothing here ties one to the other.
     */
    private boolean self; //是否是本机
    private boolean online; //在线or离线

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ZcpDevice getZcpDevice() {
        return zcpDevice;
    }

    public void setZcpDevice(ZcpDevice zcpDevice) {
        this.zcpDevice = zcpDevice;
    }

    public ZalnorelMultirRoomItem getRoomItem() {
        return mRoomItem;
    }

    public void setRoomItem(ZalnorelMultirRoomItem roomItem) {
        mRoomItem = roomItem;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getGainText() {
        return gainText;
    }

    public void setGainText(String gainText) {
        this.gainText = gainText;
    }

    public boolean isShowGainLine() {
        return showGainLine;
    }

    public void setShowGainLine(boolean showGainLine) {
        this.showGainLine = showGainLine;
    }

    public String getGainLineText() {
        return gainLineText;
    }

    public void setGainLineText(String gainLineText) {
        this.gainLineText = gainLineText;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public boolean isShowPower() {
        return showPower;
    }

    public void setShowPower(boolean showPower) {
        this.showPower = showPower;
    }

    public HomeDevice getHomeDevice() {
        return homeDevice;
    }

    public void setHomeDevice(HomeDevice homeDevice) {
        this.homeDevice = homeDevice;
    }

    public MusicState.VolumeDataBean getVolumeData() {
        return volumeData;
    }

    public void setVolumeData(MusicState.VolumeDataBean volumeData) {
        this.volumeData = volumeData;
    }
}
