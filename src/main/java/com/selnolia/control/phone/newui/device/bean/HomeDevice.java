/*
 * Holds the display state of one top-level device row in a nested list, extending NestedItemVo:
 * the underlying ZcpDevice, an optional multi-room item, media cover, title and time text, volume
 * and progress values, group and item text, and flags such as expanded, selected and online. Child
 * rows are kept as a list of HomeSubDevice objects. Only two results are derived: multi-room
 * status comes from whether a ZalnorelMultirRoomItem is attached, and server status comes from
 * that item's type. Every other member is a plain getter and setter with no checks, so the code
 * that fills the object keeps related fields consistent, for example mediaCoverType against the
 * cover url or resource id.
 */
package com.selnolia.control.phone.newui.device.bean;

import com.zalnorel.mylibrary.adapter.common.NestedItemVo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;

import java.util.List;

public class HomeDevice extends NestedItemVo {
    /**
     * The five KEY_REFRESH_ strings are distinct public constants, so code that passes one around
     * can tell them apart with equals; this class only declares them and never reads them.
     */
    public static final String KEY_REFRESH_VOLUME = "refreshVolume";
    public static final String KEY_REFRESH_SUB_DEVICES = "refreshSubDeviceList";
    public static final String KEY_REFRESH_CHECKER = "refreshChecker";
    public static final String KEY_REFRESH_DEVICE = "refreshDevice";
    public static final String KEY_REFRESH_EXPAND_STATE = "refreshExpandState";

    /**
     * Possible values for mediaCoverType, with DEFAULT (0) as its starting value;
     * setMediaCoverType accepts any int and never checks it against these three.
     */
    public static final int MEDIA_TYPE_DEFAULT = 0;
    public static final int MEDIA_TYPE_URL = 1;
    public static final int MEDIA_TYPE_RES_ID = 2;

    /**
     * A String id here, while ZalnorelMultirRoomItem uses a long id.
     */
    private String id;
    private ZcpDevice zcpDevice;

    /**
     * Optional multi-room descriptor: whether it is null decides isMultiRoomDevice, and its type
     * decides isServer.
     */
    private ZalnorelMultirRoomItem mRoomItem;

    private int mediaCoverType = MEDIA_TYPE_DEFAULT;
    private String mediaCoverUrl; //封面连接
    private int mediaCoverResId; //封面资源
    private boolean notStandardCover; //非标准封面
    private String mediaTitle; //标题
    private String mediaDescription;
    private String mediaTime;
    private boolean idle; //是否空闲

    private boolean isMute;
    /**
     * progress and maxProgress are independent ints, and nothing here keeps progress within
     * 0..maxProgress, so any reader that needs a valid range must clamp the values itself.
     */
    private int maxProgress;
    private int progress; //当前进度
    private MusicState.VolumeDataBean volumeData;

    /**
     * Child rows shown under this device. Each HomeSubDevice can point back through its own
     * homeDevice field, but neither class sets the other side, so the code that builds them must
     * fill both links.
     */
    private List<HomeSubDevice> mHomeSubDeviceList;

    //group
    private boolean isConnected; //是否是连接成功的服务器
    private boolean mute; //是否是静音
    private String groupName; //昵称
    private String groupDescription;

    //item
    private String deviceIconUrl; //设备icon
    private String deviceName;
    private String deviceDescription;
    private int margin; //间距处理
    private String gainText; //音量
    private String gainLineText; //音量线
    private boolean expanded; //是否展开
    private boolean showPower; //显示电源
    //loadMore
    private boolean loadedSubDevice; //是否加载过子项

    private boolean selected; //是否选中

    private boolean online;
    /**
     * Declared as CharSequence rather than String, so it can hold styled text as well as plain
     * strings.
     */
    private CharSequence connectState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True exactly when a room item is attached, and setRoomItem(null) turns it back to false; the
     * ZcpDevice has no effect on the result.
     */
    public boolean isMultiRoomDevice() {
        return mRoomItem != null;
    }

    public int getMediaCoverType() {
        return mediaCoverType;
    }

    public void setMediaCoverType(int mediaCoverType) {
        this.mediaCoverType = mediaCoverType;
    }

    public String getMediaCoverUrl() {
        return mediaCoverUrl;
    }

    public void setMediaCoverUrl(String mediaCoverUrl) {
        this.mediaCoverUrl = mediaCoverUrl;
    }

    public int getMediaCoverResId() {
        return mediaCoverResId;
    }

    public void setMediaCoverResId(int mediaCoverResId) {
        this.mediaCoverResId = mediaCoverResId;
    }

    public boolean isNotStandardCover() {
        return notStandardCover;
    }

    public void setNotStandardCover(boolean notStandardCover) {
        this.notStandardCover = notStandardCover;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public String getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(String mediaTime) {
        this.mediaTime = mediaTime;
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

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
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

    public MusicState.VolumeDataBean getVolumeData() {
        return volumeData;
    }

    public void setVolumeData(MusicState.VolumeDataBean volumeData) {
        this.volumeData = volumeData;
    }

    public List<HomeSubDevice> getHomeSubDeviceList() {
        return mHomeSubDeviceList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes made through either reference
     * are visible through getHomeSubDeviceList.
     */
    public void setHomeSubDeviceList(List<HomeSubDevice> homeSubDeviceList) {
        mHomeSubDeviceList = homeSubDeviceList;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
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

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getGainText() {
        return gainText;
    }

    public void setGainText(String gainText) {
        this.gainText = gainText;
    }

    public String getGainLineText() {
        return gainLineText;
    }

    public void setGainLineText(String gainLineText) {
        this.gainLineText = gainLineText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isShowPower() {
        return showPower;
    }

    public void setShowPower(boolean showPower) {
        this.showPower = showPower;
    }

    public boolean isLoadedSubDevice() {
        return loadedSubDevice;
    }

    public void setLoadedSubDevice(boolean loadedSubDevice) {
        this.loadedSubDevice = loadedSubDevice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public CharSequence getConnectState() {
        return connectState;
    }

    public void setConnectState(CharSequence connectState) {
        this.connectState = connectState;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    /**
     * Returns false without calling getType when no room item is attached. Otherwise it compares
     * the type with TYPE_SERVER (0). A newly built item still has TYPE_UNKNOWN (-1), so it is not
     * a server, and an item of TYPE_CLIENT (1) also gives false.
     */
    public boolean isServer() {
        return mRoomItem != null && mRoomItem.getType() == ZalnorelMultirRoomItem.TYPE_SERVER;
    }
}
