/*
 * Maps one multi-room entry to and from JSON with Gson. Each field carries a @SerializedName key,
 * and many keys differ from the Java names, such as "mType" for type, so renaming a field keeps
 * the JSON format while changing an annotation string does not. The class has only the implicit
 * no-argument constructor, so Gson runs the field initializers, and keys missing from the JSON
 * keep the defaults shown here. An item can nest more items through connectItem and deviceList,
 * forming a tree of this same type to whatever depth the data holds. Every instance field has a
 * plain getter and setter with no checks.
 */
package com.selnolia.control.phone.newui.device.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZalnorelMultirRoomItem {
	/**
	 * Values for type. TYPE_UNKNOWN (-1) is the field default, so an item whose JSON lacks "mType"
	 * is neither server nor client, and HomeDevice.isServer returns false for it.
	 */
	public static final int TYPE_SERVER = 0;
	public static final int TYPE_CLIENT = 1;
	public static final int TYPE_UNKNOWN = -1;

	/**
	 * Gson fills this private field through its annotation in the same way as the public fields;
	 * other code reaches it only through getId and setId.
	 */
	@SerializedName("id")
	private long id;
	@SerializedName("mType")
	public int type = TYPE_UNKNOWN;
	@SerializedName("isEnable")
	public boolean isEnable = true;
	@SerializedName("isOnlive")
	public boolean isOnlive = false;
	@SerializedName("mDNSName")
	public String dnsName = null;
	@SerializedName("mHost")
	public String host = null;
	/**
	 * The default port 1704 is also the default for connectPort, and each one stays in place when
	 * its "mPort" or "mConnectPort" key is missing from the JSON.
	 */
	@SerializedName("mPort")
	public int port = 1704;
	@SerializedName("mUUID")
	public String UUID = null;
	@SerializedName("mName")
	public String name = null;
	@SerializedName("mZoneName")
	public String zoneName = null;
	@SerializedName("mModel")
	public String model = null;
	@SerializedName("isWolBoot")
	public boolean canWolBoot = false;
	@SerializedName("isMyself")
	public boolean isMyself = false;
	@SerializedName("isLink")
	public boolean isLink = false;
	@SerializedName("isConnectServer")
	public boolean isConnectServer = false;

	/**
	 * The connect fields describe a linked item twice, once as flat values and once as a full
	 * connectItem. They are separate fields, so nothing keeps the two forms in agreement.
	 */
	@SerializedName("mConnectUUID")
	public String connectUUID = null;
	@SerializedName("mConnectName")
	public String connectName = null;
	@SerializedName("mConnectModel")
	public String connectModel = null;
	@SerializedName("mConnectHost")
	public String connectHost = null;
	@SerializedName("mConnectPort")
	public int connectPort = 1704;
	@SerializedName("mConnectItem")
	public ZalnorelMultirRoomItem connectItem = null;

	/**
	 * Starts as an empty list unless the JSON supplies one. setDeviceList stores whatever
	 * reference it is given, even null, so callers of getDeviceList cannot rely on a non-null
	 * result after that call.
	 */
	@SerializedName("mDeviceList")
	public ArrayList<ZalnorelMultirRoomItem> deviceList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isOnlive() {
        return isOnlive;
    }

    public void setOnlive(boolean onlive) {
        isOnlive = onlive;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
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

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean canWolBoot() {
        return canWolBoot;
    }

    public void setCanWolBoot(boolean canWolBoot) {
        this.canWolBoot = canWolBoot;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public boolean isConnectServer() {
        return isConnectServer;
    }

    public void setConnectServer(boolean connectServer) {
        isConnectServer = connectServer;
    }

    public String getConnectUUID() {
        return connectUUID;
    }

    public void setConnectUUID(String connectUUID) {
        this.connectUUID = connectUUID;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

    public String getConnectModel() {
        return connectModel;
    }

    public void setConnectModel(String connectModel) {
        this.connectModel = connectModel;
    }

    public String getConnectHost() {
        return connectHost;
    }

    public void setConnectHost(String connectHost) {
        this.connectHost = connectHost;
    }

    public int getConnectPort() {
        return connectPort;
    }

    public void setConnectPort(int connectPort) {
        this.connectPort = connectPort;
    }

    public ZalnorelMultirRoomItem getConnectItem() {
        return connectItem;
    }

    public void setConnectItem(ZalnorelMultirRoomItem connectItem) {
        this.connectItem = connectItem;
    }

    public ArrayList<ZalnorelMultirRoomItem> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(ArrayList<ZalnorelMultirRoomItem> deviceList) {
        this.deviceList = deviceList;
    }
}
