/*
 * Holds the state of one audio device as the app knows it: identity (id, uuid, duuid, mac),
 * network address (host and port), naming, scene, and flags that say which remote commands and
 * settings apply. Nearly every member is a getter or setter over one field, and several flags have
 * both an is- and a get- reader over the same field. The one coupling is in naming: setReName also
 * overwrites deviceName, and getDeviceName falls back from deviceName to reName to name. The long
 * constructor fills most fields at once, in a fixed parameter order.
 */
package com.zalnorel.mylibrary.bean;

import android.text.TextUtils;
import android.util.Log;

public class ZcpDevice {

    /**
     * Scene codes for sceneCode: the named scenes run from 0 to 3 and a custom scene is -1. The
     * scene text field is kept on its own and is never derived from the code.
     */
    public static final int SCENE_LIVING_ROOM = 0;// 客厅
    public static final int SCENE_BEDROOM = 1;// 卧室
    public static final int SCENE_HOME_THEATER = 2;// 家庭影院
    public static final int SCENE_STUDY = 3;// 书房
    public static final int SCENE_CUSTOM = -1;// 自定义

    /**
     * hasEqSetting is written only through setHasEqSetting, since no constructor takes it.
     * isNewphone is taken by the long constructor and by two setters, and both setters log the new
     * value.
     */
    private boolean hasEqSetting;
    private boolean isNewphone;

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    /**
     * configUrl and appCode are not set by any constructor, so they stay null and 0 until their
     * setters run.
     */
    private String configUrl;
    private int appCode;
    /**
     * 客户端
     */
    public static final int TYPE_CLIENT = 2;
    /**
     * 服务器
     */
    public static final int TYPE_SERVER = 1;

    /**
     * Values for type. isServer and isClient test only TYPE_SERVER and TYPE_CLIENT, so a device
     * with TYPE_DAC or TYPE_DMP answers false to both.
     */
    public static final int TYPE_DAC = 3;
    public static final int TYPE_DMP = 4;

    private Long id;
    /**
     * New objects default to TYPE_SERVER. The no-argument and ip-only constructors keep this
     * default, and the other two replace it.
     */
    private int type = TYPE_SERVER;
    private String uuid;
    private String duuid;
    private String name;

    public boolean isHasDspSetting() {
        return hasDspSetting;
    }

    public void setHasDspSetting(boolean hasDspSetting) {
        this.hasDspSetting = hasDspSetting;
    }

    /**
     * Read by both isHasDspSetting and getHasDspSetting, which return this same field.
     */
    private boolean hasDspSetting;

    public String getReName() {
        return reName;
    }

    /**
     * Also copies the new rename into deviceName, so a rename replaces any name set earlier
     * through setDeviceName. Passing null or an empty string clears both fields, and getDeviceName
     * then falls through to name.
     */
    public void setReName(String reName) {
        this.reName = reName;
        deviceName = reName;
    }

    /**
     * Returns the first of deviceName, reName and name that TextUtils.isEmpty does not reject,
     * treating null and "" alike. For example, deviceName "" with reName "Kitchen" and name
     * "Speaker" yields "Kitchen". The last branch returns name unchecked, so the result is null or
     * empty when all three are.
     */
    public String getDeviceName() {
        if(!TextUtils.isEmpty(deviceName)){
            return deviceName;
        }else if(!TextUtils.isEmpty(reName)){
            return reName;
        }else{
            return name;
        }
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    private String reName;
    /**
     * Display name that wins over reName in getDeviceName. It is written by setDeviceName, by
     * setReName and by the long constructor.
     */
    private String deviceName;
    /**
     * Network address of the device. The constructors take it under the parameter name ip.
     */
    private String host;
    private String mac;
    private int port;
    /**
     * Starts at SCENE_LIVING_ROOM (0) unless the long constructor or setSceneCode replaces it.
     */
    private int sceneCode = SCENE_LIVING_ROOM;
    private String scene;
    private boolean valid;
    private long connectTime = 0;
    private String language;
    private String icon;
    /**
     * Capability flags start false, except ableMusicService, which starts true. The short
     * constructors leave all of these defaults in place.
     */
    private boolean isOpen = false;
    private boolean ableRemoteBoot = false;
    private boolean ableRemoteShutdown = false;
    private boolean ableRemoteReboot = false;
    private boolean ableRemoteSleep = false;
    private boolean ableMusicService = true;   //是否可以启动音乐服务
    private boolean ableMusicTest = false;
    /**
     * Both accessor pairs, getdType/setdType and getDType/setDType, read and write this one field.
     */
    private int dType;
    private boolean hasMultroom = false;
    private int nationcode;
    private boolean hasSouceInSetting;
    private boolean hasDrcSetting;
    private boolean isOnlyOutput = false;  //只是个输出

    public int getNationcode() {
        return nationcode;
    }

    public void setNationcode(int nationcode) {
        this.nationcode = nationcode;
    }

    public boolean isAbleMusicService() {
        return ableMusicService;
    }

    public void setAbleMusicService(boolean ableMusicService) {
        this.ableMusicService = ableMusicService;
    }

    public boolean isAbleRemoteShutdown() {
        return ableRemoteShutdown;
    }

    public void setAbleRemoteShutdown(boolean ableRemoteShutdown) {
        this.ableRemoteShutdown = ableRemoteShutdown;
    }

    public boolean isAbleRemoteReboot() {
        return ableRemoteReboot;
    }

    public void setAbleRemoteReboot(boolean ableRemoteReboot) {
        this.ableRemoteReboot = ableRemoteReboot;
    }

    public boolean isAbleRemoteSleep() {
        return ableRemoteSleep;
    }

    public void setAbleRemoteSleep(boolean ableRemoteSleep) {
        this.ableRemoteSleep = ableRemoteSleep;
    }

    public boolean isAbleRemoteBoot() {
        return ableRemoteBoot;
    }

    public void setAbleRemoteBoot(boolean ableRemoteBoot) {
        this.ableRemoteBoot = ableRemoteBoot;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public ZcpDevice() {
    }

    /**
     * Builds a device from type, name, mac and uuid only. id stays null and port 0, and because
     * deviceName and reName are null, getDeviceName returns name.
     */
    public ZcpDevice(int type, String name, String mac, String uuid) {
        this.type = type;
        this.name = name;
        this.mac = mac;
        this.uuid = uuid;
    }

    /**
     * Arguments bind by position, so callers must keep this exact order, including isNewphone
     * before hasMultroom. Unlike setReName, this constructor stores reName and deviceName
     * independently. hasEqSetting, hasSouceInSetting, configUrl, appCode, ableMusicTest and online
     * are not parameters and keep their defaults.
     */
    public ZcpDevice(Long id, int type, String uuid, String duuid, String name, String reName, String deviceName, String ip,
                     String mac, int port, int sceneCode, String scene, boolean valid, long connectTime,
                     String language, String icon, boolean isOpen, boolean ableRemoteBoot, boolean ableRemoteShutdown,
                     boolean ableRemoteReboot, boolean ableRemoteSleep, boolean ableMusicService, int dType,int nationcode,boolean hasDspSetting,boolean hasDrcSetting,boolean isNewphone,boolean hasMultroom ,boolean isOnlyOutput) {
        this.id = id;
        this.type = type;
        this.uuid = uuid;
        this.duuid = duuid;
        this.name = name;
        this.reName = reName;
        this.deviceName = deviceName;
        // The ip argument is stored as host.
        this.host = ip;
        this.mac = mac;
        this.port = port;
        this.sceneCode = sceneCode;
        this.scene = scene;
        this.valid = valid;
        this.connectTime = connectTime;
        this.language = language;
        this.icon = icon;
        this.isOpen = isOpen;
        this.ableRemoteBoot = ableRemoteBoot;
        this.ableRemoteShutdown = ableRemoteShutdown;
        this.ableRemoteReboot = ableRemoteReboot;
        this.ableRemoteSleep = ableRemoteSleep;
        this.ableMusicService = ableMusicService;
        this.dType = dType;
        this.nationcode = nationcode;
        this.hasDspSetting = hasDspSetting;
        this.hasDrcSetting = hasDrcSetting;
        this.isNewphone = isNewphone;
        this.hasMultroom = hasMultroom;
        this.isOnlyOutput = isOnlyOutput;
    }

    /**
     * Creates a device known only by its address. type stays TYPE_SERVER and every other field
     * keeps its default.
     */
    public ZcpDevice(String ip) {
        this.host = ip;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public boolean isServer() {
        return type == TYPE_SERVER;
    }

    public boolean isClient() {
        return type == TYPE_CLIENT;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public String getScene() {
        return scene;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves scene unchanged, so set both when the code and its text must agree.
     */
    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Returns the same field as isValid.
     */
    public boolean getValid() {
        return valid;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    /**
     * setIsOpen and setOpen both write the same isOpen field, and isOpen and getIsOpen both read
     * it.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getAbleRemoteBoot() {
        return ableRemoteBoot;
    }

    public boolean getAbleRemoteShutdown() {
        return ableRemoteShutdown;
    }

    public boolean getAbleRemoteReboot() {
        return ableRemoteReboot;
    }

    public boolean getAbleRemoteSleep() {
        return ableRemoteSleep;
    }

    /**
     * Lists only part of the state. reName, deviceName, configUrl, appCode, nationcode,
     * isNewphone, isOnlyOutput, online and the settings flags other than ableMusicService do not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "ZcpDevice{" +
                "id=" + id +
                ", type=" + type +
                ", uuid='" + uuid + '\'' +
                ", duuid='" + duuid + '\'' +
                ", name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", mac='" + mac + '\'' +
                ", port=" + port +
                ", sceneCode=" + sceneCode +
                ", scene='" + scene + '\'' +
                ", valid=" + valid +
                ", connectTime=" + connectTime +
                ", language='" + language + '\'' +
                ", icon='" + icon + '\'' +
                ", isOpen=" + isOpen +
                ", ableRemoteBoot=" + ableRemoteBoot +
                ", ableRemoteShutdown=" + ableRemoteShutdown +
                ", ableRemoteReboot=" + ableRemoteReboot +
                ", ableRemoteSleep=" + ableRemoteSleep +
                ", ableMusicService=" + ableMusicService+
                ", dType=" + dType +
                '}';
    }

    public boolean isHasMultroom() {
        return hasMultroom;
    }

    public void setHasMultroom(boolean hasMultroom) {
        this.hasMultroom = hasMultroom;
    }

    public boolean isHasEqSetting() {
        return hasEqSetting;
    }

    public void setHasEqSetting(boolean hasEqSetting) {
        this.hasEqSetting = hasEqSetting;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public boolean getAbleMusicService() {
        return ableMusicService;
    }

    public String getDuuid() {
        return duuid;
    }

    public void setDuuid(String duuid) {
        this.duuid = duuid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    public boolean getHasDspSetting() {
        return hasDspSetting;
    }

    public boolean getAbleMusicTest() {
        return ableMusicTest;
    }

    public boolean isNewphone() {
        return isNewphone;
    }

    public void setNewphone(boolean newphone) {
        // Writes a debug log line with the new value before storing it. setIsNewphone does the
        // same for the same field.
        Log.d("23331", "setNewphone: "+newphone);
        isNewphone = newphone;
    }

    public boolean getIsNewphone() {
        return isNewphone;
    }

    public void setIsNewphone(boolean isNewphone) {
        Log.d("23331", "setIsNewphone: "+isNewphone);
        this.isNewphone = isNewphone;
    }

    public boolean isHasSouceInSetting() {
        return hasSouceInSetting;
    }

    public void setHasSouceInSetting(boolean hasSouceInSetting) {
        this.hasSouceInSetting = hasSouceInSetting;
    }

    public boolean getHasDrcSetting() {
        return hasDrcSetting;
    }

    public void setHasDrcSetting(boolean hasDrcSetting) {
        this.hasDrcSetting = hasDrcSetting;
    }

    /**
     * Returns the same field as isHasMultroom.
     */
    public boolean getHasMultroom() {
        return hasMultroom;
    }

    /**
     * False unless the long constructor or setIsOnlyOutput sets it.
     */
    public boolean getIsOnlyOutput() {
        return isOnlyOutput;
    }

    public void setIsOnlyOutput(boolean isOnlyOutput) {
        this.isOnlyOutput = isOnlyOutput;
    }

    // Online state of the device in the device list (1 online, 0 offline); the list screen sets
    // it, it was missing here. Not stored in the database.
    private int online;

    public int getOnline() {
        return online;
    }

    /**
     * Stores any int without a range check, and a new object starts at 0.
     */
    public void setOnline(int online) {
        this.online = online;
    }
}
