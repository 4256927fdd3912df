/*
 * Finds server devices on the local network by two routes at once and keeps them in one list, one
 * entry per uuid. joinGroup opens a multicast socket on port 18240, announces this client with
 * JOIN, and feeds received datagrams to DiscoverReceiver, which turns JOIN and REPLY messages into
 * added devices and LEAVE into removals. In parallel, joinGroup runs an mDNS search for serverType
 * whose JSON results are mapped through DiscoverDevice. Both routes go through addDevice, which
 * posts events to DiscoverHandler for the listener. The volatile mStop flag, set by stop, is what
 * the socket loop, the receiver and the mDNS task check to wind down.
 */
package com.selnolia.control.phone.client.discover;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selnolia.control.phone.client.jmdns.MdnsCallback;
import com.selnolia.control.phone.client.jmdns.MdnsDiscover;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;
import org.garrotec.tool.Toolc;

public class DiscoverManager {
    private static final String TAG = "DiscoverModel";
    private static final int DISCOVER_PORT = 18240;
    private static String discoverHost = "239.39.3.9";
    private static String serverType = "_zalnorel._tcp.local.";

    private Context mContext;
    private MulticastSocket mDiscoverSocket = null;
    private InetAddress mDiscoverAddress = null;
    private DiscoveryListener mDiscoverListener = null;
    private ArrayList<ZcpDevice> mDevices = new ArrayList<>();
    private DiscoverReceiver mReceiver = new DiscoverReceiver();
    /**
     * A Handler built with no looper argument binds to the constructing thread's looper, so the
     * manager must be created on a thread that has one. Listener callbacks and the delayed JOIN
     * run on that thread.
     */
    private DiscoverHandler mHandler = new DiscoverHandler();
    /**
     * True until joinGroup and again after stop; it is read from the socket thread, the receiver
     * thread and the mDNS task, hence volatile.
     */
    private volatile boolean mStop = true;

    /**
     * The Wi-Fi IP and client uuid are looked up on first use and then cached, so this instance
     * does not see a later address change.
     */
    private String mHost = null;
    private String mUuid = null;


    /**
     * Maps uuid to raw JSON for every mDNS result seen in the current search; joinGroup replaces
     * the map each time.
     */
    private Map<String, Object> infoMap = new HashMap<>();
    private MdnsDiscover mdnsDiscover;


    /**
     * The multicast group devices announce themselves on and are asked in (default 239.39.3.9);
     * the start and the tests point it at a group this machine's device stand-in answers.
     */
    public static void setDiscoverHost(String host) {
        discoverHost = host;
    }

    public DiscoverManager(Context context) {
        mContext = context;
        // serverType is static, and each new manager resets it to the same service type.
        serverType = "_zalnorel._tcp.local.";
    }

    public void setDiscoveryListener(DiscoveryListener listener) {
        mDiscoverListener = listener;
    }

    public void stop() {
        // Setting the flag first lets the socket loop and the receiver exit once the socket
        // closes, and makes an mDNS task that is still starting tear itself down. Discovered
        // devices stay in the list, because stop does not clear it.
        mStop = true;
        mHandler.removeMessages(DiscoverHandler.DELAY_JOIN);
        // leaveGroup closes the socket, which unblocks the pending receive; the loop catches that
        // exception and then sees the flag.
        leaveGroup();
        // The field is cleared before stopSearch, so a concurrent joinGroup task finds no earlier
        // search to stop again.
        MdnsDiscover discover = mdnsDiscover;
        mdnsDiscover = null;
        if (discover != null) {
            discover.stopSearch();
        }
    }

    public boolean isStop() {
        return mStop;
    }

    private String getHost() {
        if (mHost == null) {
            mHost = Toolc.getWifiIP(mContext);
        }
        return mHost;
    }

    private String getUuid() {
        if (mUuid == null) {
            mUuid = Utils.getUuid(mContext);
        }
        return mUuid;
    }

    /**
     * Returns the live list, not a copy; addDevice and remove change it under this object's lock
     * from background threads.
     */
    public ArrayList<ZcpDevice> getDevices() {
        return mDevices;
    }

    public void joinGroup() {
        // Cleared before either task starts, so both see discovery as running.
        mStop = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mDiscoverAddress = InetAddress.getByName(discoverHost);
                    MulticastSocket socket = new MulticastSocket(DISCOVER_PORT);
                    mDiscoverSocket = socket;
                    // stop may have run before the socket field was set, and then leaveGroup found
                    // nothing to close; this check closes the new socket instead.
                    if (mStop) {
                        socket.close();
                        return;
                    }
                    socket.joinGroup(mDiscoverAddress);
                    delayNotifyJoin();
                    // The loop ends when stop sets the flag or leaveGroup closes the socket; any
                    // other receive error is logged and reading goes on.
                    while (!mStop && !socket.isClosed()) {
                        try {
                            // Each packet needs a fresh buffer because the packet is queued for
                            // another thread, and reusing one buffer would overwrite data not yet
                            // processed. A datagram longer than 512 bytes is cut to that size.
                            byte[] buffer = new byte[512];
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            socket.receive(packet);
                            mReceiver.receive(packet);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // With a fresh map, every device is processed again in the new search; addDevice
                // still drops uuids that are already listed.
                infoMap = new HashMap<>();
                // Only one search runs at a time: an earlier search is stopped before the new one
                // starts.
                MdnsDiscover previous = mdnsDiscover;
                if (previous != null) {
                    previous.stopSearch();
                }
                final MdnsDiscover discover = new MdnsDiscover(mContext);
                mdnsDiscover = discover;
                discover.startSearch(serverType, new MdnsCallback() {
                    @Override
                    public void onDeviceFind(JSONObject obj) {
                        // Results without a uuid are skipped, and only the first result for each
                        // uuid is parsed, so later changes to that device's record are ignored.
                        String uuid = obj.optString("uuid");
                        if (TextUtils.isEmpty(uuid)) {
                            return;
                        }
                        if (!infoMap.containsKey(uuid)) {
                            infoMap.put(uuid, obj.toString());
                            try {
                                String string = obj.toString();
                                DiscoverDevice deviceObj = new Gson().fromJson(string, DiscoverDevice.class);
                                if (deviceObj == null) {
                                    Log.w(TAG, "onDeviceFind: discoverDevice == null");
                                    return;
                                }
                                ZcpDevice device = deviceObj.toZcpDevice();
                                // toZcpDevice turns missing strings into "", so this check rejects
                                // any record that lacks a uuid, mac or host.
                                if (TextUtils.isEmpty(device.getUuid())
                                        || TextUtils.isEmpty(device.getMac())
                                        || TextUtils.isEmpty(device.getHost())) {
                                    Log.w(TAG, "onDeviceFind: device is invalid");
                                    return;
                                }
                                if (device.isServer()) {
                                    addDevice(device);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // stop may have run while startSearch was starting and found no search to stop, so
                // the task stops its own search here.
                if (mStop) {
                    if (mdnsDiscover == discover) {
                        mdnsDiscover = null;
                    }
                    discover.stopSearch();
                }
            }
        });
    }

    /**
     * Gson target for one mDNS result. Every field is read as a string and converted in
     * toZcpDevice, so a missing or malformed number becomes 0 and a missing flag becomes false.
     */
    static class DiscoverDevice {
        @SerializedName("net_mac")
        public String netMac;
        @SerializedName("valid")
        public String valid;
        @SerializedName("host")
        public String host;
        @SerializedName("TYPE_SERVER")
        public String typeServer;
        @SerializedName("type")
        public String type;
        @SerializedName("TYPE_CLIENT")
        public String typeClient;
        @SerializedName("user")
        public String user;
        @SerializedName("password")
        public String password;
        @SerializedName("port")
        public String port;
        @SerializedName("uuid")
        public String uuid;
        @SerializedName("name")
        public String name;

        @SerializedName("deviceName")
        public String deviceName;
        @SerializedName("language")
        public String language;
        @SerializedName("ableMusicService")
        public String ableMusicService;
        @SerializedName("ableRemoteReboot")
        public String ableRemoteReboot;
        @SerializedName("ableRemoteBoot")
        public String ableRemoteBoot;
        @SerializedName("ableRemoteShutdown")
        public String ableRemoteShutdown;
        @SerializedName("ableRemoteSleep")
        public String ableRemoteSleep;
        @SerializedName("scene")
        public String scene;
        @SerializedName("dType")
        public String dType;
        @SerializedName("serialVersionUID")
        public String serialVersionUID;
        @SerializedName("sceneCode")
        public String sceneCode;
        @SerializedName("disName")
        public String disName;
        @SerializedName("isNewphone")
        public String isNewPhone;

        public DiscoverDevice() {
        }

        public com.zalnorel.mylibrary.bean.ZcpDevice toZcpDevice() {
            com.zalnorel.mylibrary.bean.ZcpDevice device = new com.zalnorel.mylibrary.bean.ZcpDevice();
            device.setUuid(getString(uuid));
            device.setMac(getString(netMac));
            device.setHost(getString(host));
            device.setPort(getInt(port));
            device.setType(getInt(type));
            device.setdType(getInt(dType));
            device.setName(getString(name));
            device.setDeviceName(getString(deviceName));
            device.setLanguage(getString(language));
            device.setAbleMusicService(getBoolean(ableMusicService));
            device.setAbleRemoteReboot(getBoolean(ableRemoteReboot));
            device.setAbleRemoteBoot(getBoolean(ableRemoteBoot));
            device.setAbleRemoteShutdown(getBoolean(ableRemoteShutdown));
            device.setAbleRemoteSleep(getBoolean(ableRemoteSleep));
            device.setScene(getString(scene));
            device.setValid(getBoolean(valid));
            device.setSceneCode(getInt(sceneCode));
            // The other flags need the text "true", but this one is true only for exactly "1".
            device.setIsNewphone("1".equals(isNewPhone));
            return device;
        }

        /**
         * get int value from string
         */
        private int getInt(String value) {
            // Integer.parseInt throws for null or non-digit text, so "8080" gives 8080, while null
            // or "abc" gives 0.
            try {
                return Integer.parseInt(value);
            } catch (Exception ignore) {
            }
            return 0;
        }

        /**
         * get boolean from string
         */
        private boolean getBoolean(String value) {
            // Boolean.parseBoolean does not throw: it gives true only for "true" in any letter
            // case, and false for null or anything else.
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception ignore) {
            }
            return false;
        }

        /**
         * Null becomes "", so this mapping never puts a null string into the ZcpDevice.
         */
        private String getString(String value) {
            return value == null ? "" : value;
        }
    }

    /**
     * Announces JOIN now and again 2 s later, so a device that missed the first datagram can still
     * receive one. The send runs on its own thread because the handler thread may be the main
     * thread, where Android refuses network calls.
     */
    private void delayNotifyJoin() {
        new Thread(new PurposeRunnable("JOIN")).start();
        mHandler.sendEmptyMessageDelayed(DiscoverHandler.DELAY_JOIN, 2000);
    }

    /**
     * Works on copies of the fields taken now, so a later joinGroup that replaces them does not
     * change which socket is closed. The LEAVE is sent on the background thread before leaving the
     * group, and the socket is closed even if either step fails.
     */
    private void leaveGroup() {
        final MulticastSocket socket = mDiscoverSocket;
        final InetAddress address = mDiscoverAddress;
        if (socket != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new PurposeRunnable("LEAVE").run();
                        socket.leaveGroup(address);
                    } catch (Exception e) {
                        Log.e("leaveGroup", "leaveGroup", e);
                    } finally {
                        socket.close();
                    }
                }
            }).start();
        }
    }

    private void addDevice(ZcpDevice device) {
        // Both discovery routes call this from their own threads. The lock keeps the uuid check
        // and the add together, so each uuid is added once and the first record seen is kept.
        synchronized (this) {
            boolean has = false;
            for (ZcpDevice d : mDevices) {
                if (d.getUuid().equals(device.getUuid())) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                mDevices.add(device);
                // Posting to the handler moves the listener call onto the handler's thread.
                android.os.Message.obtain(mHandler, DiscoverHandler.ON_DEVICE_ADD, device).sendToTarget();
            }
        }
    }

    /**
     * Removes the first device with that uuid and reports it; an unknown uuid changes nothing.
     */
    private void remove(String uuid) {
        synchronized (this) {
            Iterator<ZcpDevice> it = mDevices.iterator();
            while (it.hasNext()) {
                ZcpDevice device = it.next();
                if (device.getUuid().equals(uuid)) {
                    it.remove();
                    android.os.Message.obtain(mHandler, DiscoverHandler.ON_DEVICE_REMOVED, device).sendToTarget();
                    break;
                }
            }
        }
    }

    /**
     * Builds and sends one announcement: the purpose on the first line, then "key: value" lines
     * for uuid, type 2, this client's Wi-Fi IP and the port, each ending in CRLF, and an empty
     * line to end the message. It needs mDiscoverAddress and mDiscoverSocket, so it is started
     * only after joinGroup has opened the socket.
     */
    private class PurposeRunnable implements Runnable {
        private String purpose;

        PurposeRunnable(String purpose) {
            this.purpose = purpose;
        }

        @Override
        public void run() {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(purpose).append("\r\n");
                sb.append("uuid").append(": ").append(getUuid()).append("\r\n");
                sb.append("type").append(": ").append("2").append("\r\n");
                sb.append("host").append(": ").append(getHost()).append("\r\n");
                sb.append("port").append(": ").append(DISCOVER_PORT).append("\r\n");
                sb.append("\r\n");
                // getBytes uses the default charset, which is UTF-8 on Android.
                byte[] data = sb.toString().getBytes();
                DatagramPacket packet = new DatagramPacket(data, data.length, mDiscoverAddress, DISCOVER_PORT);
                mDiscoverSocket.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps parsing off the socket loop: packets are queued, and at most one worker thread drains
     * them. The worker is started on demand and guarded by isRunning under this object's lock.
     */
    private class DiscoverReceiver implements Runnable {
        private Queue<DatagramPacket> packets = new LinkedBlockingDeque<>();
        private boolean isRunning = false;

        void receive(DatagramPacket packet) {
            packets.offer(packet);
            synchronized (this) {
                if (!isRunning) {
                    isRunning = true;
                    new Thread(this).start();
                }
            }
        }

        @Override
        public void run() {
            isRunning = true;
            DatagramPacket packet;
            // The worker stops when the queue is empty or discovery has stopped; once discovery
            // has stopped, any remaining packets are left in the queue.
            while ((packet = packets.poll()) != null && !mStop) {
                try {
                    // Only the received length is decoded, not the whole 512-byte buffer.
                    String content = new String(packet.getData(), 0, packet.getLength());
                    DiscoverRequest request = new DiscoverRequest(content);
                    String uuid = request.get("uuid");
                    if (uuid == null) {
                        Log.e(TAG, "Parse message error", new Exception("Cannot get the uuid"));
                        continue;
                    }
                    if (uuid.equals(getUuid())) {
                        // The message is from current client, we ignore it
                        continue;
                    }
                    // JOIN and REPLY both add a server device that has a uuid, mac and host; LEAVE
                    // removes the device by uuid; any other code is ignored.
                    switch (request.getResultCode()) {
                        case "JOIN":
                        case "REPLY":
                            ZcpDevice device = request.toDevice();
                            if (TextUtils.isEmpty(device.getUuid())
                                    || TextUtils.isEmpty(device.getMac())
                                    || TextUtils.isEmpty(device.getHost())) {
                                break;
                            }
                            if (device.isServer()) {
                                addDevice(device);
                            }
                            break;
                        case "LEAVE":
                            remove(uuid);
                            break;
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Discover Receiver", e);
                }
            }
            // A packet queued after the last poll, but before isRunning is cleared, would find a
            // worker still marked running and start none. This recheck under the lock starts a new
            // worker for that packet.
            synchronized (this) {
                isRunning = false;
                if (!packets.isEmpty() && !mStop) {
                    isRunning = true;
                    new Thread(this).start();
                }
            }
        }
    }

    /**
     * Passes add and remove events to the listener and sends the delayed second JOIN; while no
     * listener is set, events are dropped.
     */
    private class DiscoverHandler extends Handler {
        static final int DELAY_JOIN = 0x05;
        static final int ON_DEVICE_ADD = 0x02;
        static final int ON_DEVICE_REMOVED = 0x03;

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ON_DEVICE_ADD:
                    if (mDiscoverListener != null) {
                        mDiscoverListener.onDeviceAdded((ZcpDevice) msg.obj);
                    }
                    break;
                case ON_DEVICE_REMOVED:
                    if (mDiscoverListener != null) {
                        mDiscoverListener.onDeviceRemoved((ZcpDevice) msg.obj);
                    }
                    break;
                case DELAY_JOIN:
                    new Thread(new PurposeRunnable("JOIN")).start();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
