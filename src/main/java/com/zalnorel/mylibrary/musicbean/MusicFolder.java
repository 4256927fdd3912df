/*
 * Holds one music folder entry as a mutable bean: its id, location, name, scan progress,
 * connection bits, click and item counters, and UPnP/WebDav source flags. It can be
 * Java-serialized and mapped to JSON by Gson. Each field is read and written only through plain
 * getters and setters. The one derived value is isConnected, which tests the low nibble of
 * connectionStatus.
 */
package com.zalnorel.mylibrary.musicbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MusicFolder implements Serializable {
    /*0*/public final static int NOT_SCAN   = 0;//代表没有开始扫描
    /*1*/public final static int WAIT_SCAN  = 1;//代表等待扫描
    /*2*/public final static int SCANNING   = 2;//代表正在扫描
    /*3*/public final static int SCANNED    = 3;//代表已经扫描

    /*15*/public final static int CONNECTION_NET = 0x0F;//代表有连接
    /*240*/public final static int CONNECTION_URL = 0xF0;//代表扫描时无连接

    /*15*/public final static int STATUS_SCAN = 0x0F;//上电自动扫描标志
    /*240*/public final static int STATUS_UPDATE = 0xF0;//变动刷新标志
    /*16*/public final static int CHANGED    = 0x10;//变化 标志
    /**
     * Read as a bit set: CONNECTION_NET covers the low nibble (0x0F) and CONNECTION_URL the high
     * nibble (0xF0), so both can be held at once; it starts at 0, so isConnected reports false
     * until a value is set.
     */
    private int connectionStatus;

    private int id;
    private String url;
    private String name;
    private String audios;
    private String blacklist;
    private int clicks = 0;
    /**
     * Both timestamps start at -1 rather than 0 and keep that value until their setters assign
     * one.
     */
    private long updateTime = -1;
    private long createTime = -1;
    /**
     * Starts at NOT_SCAN (0); the four scan constants span 0 to 3.
     */
    private int scanStatus = NOT_SCAN;
    private int count;
    /**
     * The annotations pin the JSON keys to "isUpnp" and "isWebDav", so renaming the Java fields
     * would not change the serialized form.
     */
    @SerializedName("isUpnp")
    private boolean isUpnp = false;
    @SerializedName("isWebDav")
    private boolean isWebDav = false;

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudios() {
        return audios;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public String getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(String blacklist) {
        this.blacklist = blacklist;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    /**
     * Stores any int unchecked, so a value outside 0 to 3 is kept as given.
     */
    public void setScanStatus(int scanStatus) {
        this.scanStatus = scanStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUpnp() {
        return isUpnp;
    }

    public void setUpnp(boolean upnp) {
        isUpnp = upnp;
    }

    public boolean isWebDav() {
        return isWebDav;
    }

    public void setWebDav(boolean webDav) {
        isWebDav = webDav;
    }

    // The members below were missing here although the streamer source screens call them.
    /**
     * A list-only kind of the entry; the source screen marks its "add a folder" tile with -1.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The folder's source is reachable (the CONNECTION_NET bits of connectionStatus).
     */
    public boolean isConnected() {
        // Any set bit in the low nibble counts: 0x01 & 0x0F = 1 gives true, while 0xF0 & 0x0F = 0
        // gives false.
        return (connectionStatus & CONNECTION_NET) != 0;
    }
}
