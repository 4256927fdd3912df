/*
 * Checks whether a networked device answers and records it among the known devices. connect runs
 * an HTTP getModel request on a worker thread, turns the JSON reply into a ZcpDevice, stores it
 * through save, and posts the outcome to the listener on the main thread. Calling cancel or a
 * newer connect keeps an older attempt's result from being reported. The static isConnect checks
 * need no instance; they combine a shell ping, InetAddress.isReachable and an mDNS lookup, each
 * held to a time limit by the helper threads at the end.
 */
package com.selnolia.control.phone.tool;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.zalnorel.mylibrary.database.DatabaseManager;

import org.json.JSONObject;

import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class ConnectionTool {
    /**
     * This is static, so one setDevicePort call changes the default port for every instance; an
     * explicit port in the address passed to connect overrides it.
     */
    private static int devicePort = App.ZCP_PORT;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnZcpConnectionListener mListener;
    /**
     * This holds the thread of the latest attempt. A posted result compares itself against it, so
     * an older thread's result is dropped once a newer connect or cancel replaces or clears it.
     */
    private Thread mConnectThread;
    /**
     * Written by the calling thread and read by the worker and the main thread, hence volatile.
     * connect resets it to false right after cancelThread sets it to true.
     */
    private volatile boolean mCanceled;

    /**
     * What connect reports, on the main thread: the device that answered (saved among the known
     * devices), a failure (no answer at that address), or that the attempt was cancelled.
     */
    public interface OnZcpConnectionListener {
        void onConnected(ZcpDevice device, boolean auto);

        void onConnectFail(boolean auto, boolean isOffline);

        void onCancelConnect();
    }

    public ConnectionTool(Context context) {
        mContext = context;
    }

    /**
     * The port connect asks a device on (default the device's App.ZCP_PORT); tests point it at the
     * device stand-in.
     */
    public static void setDevicePort(int port) {
        devicePort = port;
    }

    public void setOnZcpConnectionListener(OnZcpConnectionListener listener) {
        mListener = listener;
    }

    /**
     * Asks the device at address (an IP, or IP:port) who it is and what it offers (getModel), on a
     * thread of its own, and reports the device, saved or updated among the known devices by its uuid. auto is handed
     * back unchanged.
     */
    public void connect(final String address, final boolean auto) {
        // Cancels any earlier attempt first. The earlier thread is not stopped; it runs to its end
        // and the checks below discard its result.
        cancelThread();
        mCanceled = false;
        mConnectThread = new Thread(() -> {
            String host = address == null ? "" : address.trim();
            int port = devicePort;
            // Only a colon after the first character splits off a port: "h:8080" gives host h and
            // port 8080. Port text that is not a number leaves the host as the whole string and
            // keeps devicePort.
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                try {
                    port = Integer.parseInt(host.substring(colon + 1));
                    host = host.substring(0, colon);
                } catch (NumberFormatException ignored) {
                }
            }
            ZcpDevice device = null;
            // A null result, a status other than 200, or a parse error each leave device null and
            // end in onConnectFail.
            String result = Utils.connect("http://" + host + ":" + port + "/SelnoliaControlCenter/getModel");
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("status") == 200) {
                        device = new ZcpDevice(1, obj.optString("model"), obj.optString("net_mac"), obj.optString("uuid"));
                        device.setHost(host);
                        device.setPort(port);
                        device.setDeviceName(obj.optString("deviceName"));
                        // what the device offers, under ZcpDevice's own names (as discovery's reply)
                        device.setHasDspSetting(obj.optBoolean("hasDspSetting"));
                        device.setHasDrcSetting(obj.optBoolean("hasDrcSetting"));
                        device.setHasEqSetting(obj.optBoolean("hasEqSetting"));
                        device.setIsOnlyOutput(obj.optBoolean("isOnlyOutput"));
                        device.setHasMultroom(obj.optBoolean("hasMultroom"));
                        device.setAppCode(obj.optInt("appCode"));
                        device.setAbleRemoteBoot(obj.optBoolean("ableRemoteBoot"));
                        device.setAbleRemoteShutdown(obj.optBoolean("ableRemoteShutdown"));
                        device.setAbleRemoteReboot(obj.optBoolean("ableRemoteReboot"));
                        device.setAbleRemoteSleep(obj.optBoolean("ableRemoteSleep"));
                        device.setOpen(true);
                        // The database write happens here on the worker thread, before the cancel
                        // check, so a cancelled attempt still updates the stored device.
                        save(device);
                    }
                } catch (Exception e) {
                    Log.w("ConnectionTool", "connect " + address + ": " + e);
                    device = null;
                }
            }
            // Returns without posting when cancel ran while the request was in flight.
            if (mCanceled) {
                return;
            }
            final ZcpDevice found = device;
            final Thread self = Thread.currentThread();
            mHandler.post(() -> {
                // Checked again on the main thread because cancel or a newer connect may come
                // between the post and its run. The mConnectThread != self test covers a newer
                // connect that has already reset mCanceled to false.
                if (mCanceled || mConnectThread != self || mListener == null) {
                    return;
                }
                if (found != null) {
                    mListener.onConnected(found, auto);
                } else {
                    // isOffline is passed as true for every failure, whatever its cause.
                    mListener.onConnectFail(auto, true);
                }
            });
        });
        mConnectThread.start();
    }

    /**
     * Drops the attempt under way: its result is not reported, onCancelConnect is.
     */
    public void cancel() {
        // onCancelConnect is posted only if a worker was still alive, so cancelling with nothing
        // under way reports nothing.
        boolean running = mConnectThread != null && mConnectThread.isAlive();
        cancelThread();
        if (running && mListener != null) {
            mHandler.post(() -> mListener.onCancelConnect());
        }
    }

    private void cancelThread() {
        mCanceled = true;
        mConnectThread = null;
    }

    /**
     * Keeps the device among the known ones: the row with its uuid takes its address, or a new row
     * is added.
     */
    private static void save(ZcpDevice device) {
        ZcpDeviceDao dao = DatabaseManager.getSession().getZcpDeviceDao();
        // limit(1).unique() gives the first row with this uuid, or null.
        ZcpDevice known = dao.queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.getUuid())).limit(1).unique();
        if (known == null) {
            dao.insert(device);
        } else {
            // Only the host and port of the stored row are refreshed; its other columns keep their
            // old values. The passed device receives the row's id so that later writes go to that
            // row.
            known.setHost(device.getHost());
            known.setPort(device.getPort());
            dao.update(known);
            device.setId(known.getId());
        }
    }
    /**
     * 设备连接测试，先ping，再搜索连接
     */
    public static boolean isConnect(ZcpDevice device, Context context) {
        // The checks short-circuit in order: a shell ping waited on for about one second, then
        // isReachable with 1000 ms, then an mDNS lookup of up to about three seconds that also
        // writes the found address into device. A device that answers the shell ping returns
        // within about a second; one that answers nothing takes about five seconds.
        if (new RuntimeThread(device.getHost()).connect()
                || ping(device.getHost(), 1000)
                || new JMdnsThread(device, getWiFiIPAddress(context)).connect()) {
            return true;
        }
        return false;
    }

    /**
     * 设备连接测试
     *
     * @param ip：ip地址
     * @param massTime：连接延时
     */
    public static boolean isConnect(String ip, int massTime) {
        // Here isReachable runs first with the caller's timeout, and the shell ping is the
        // fallback.
        if (ping(ip, massTime)) {
            return true;
        }
        return new RuntimeThread(ip).connect();
    }

    /**
     * 判断网络是否存在
     *
     * @param ipAddress：ip地址
     * @return 存在-true 不存在-false
     */
    private static boolean ping(String ipAddress, int delay) {
        try {
            // An unknown host or any other exception counts as unreachable.
            return InetAddress.getByName(ipAddress).isReachable(delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取Wi-Fi地址
     *
     * @param context：上下文
     * @return Wi-Fi地址
     */
    public static String getWiFiIPAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            // Formatter.formatIpAddress turns the integer address from WifiInfo into dotted form.
            return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } else {
            return null;
        }
    }

    /**
     * Looks up the device's uuid as an mDNS service instance of type _zalnorel._tcp.local. When
     * found, it overwrites the device's host with the first address the service reports.
     */
    private static class JMdnsThread extends Thread {
        private final Object LOCK = new Object();
        private ZcpDevice device;
        private String localIp;
        private JmDNS mJmdns;
        private boolean connected = false;

        JMdnsThread(ZcpDevice device, String localIp) {
            this.device = device;
            this.localIp = localIp;
        }

        /**
         * Starts the lookup and blocks the caller until run notifies LOCK or 3008 ms pass. It then
         * interrupts the thread and closes JmDNS whether or not the lookup finished, and returns
         * whatever connected holds at that moment.
         */
        boolean connect() {
            this.start();
            try {
                synchronized (LOCK) {
                    LOCK.wait(3000 + 8);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    this.interrupt();
                    if (mJmdns != null) {
                        mJmdns.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return connected;
        }

        @Override
        public void run() {
            try {
                connected = false;
                try {
                    InetAddress localAddr = InetAddress.getByName(localIp);
                    Log.i("zxs", "run: localAddr = " + localAddr);
                    mJmdns = JmDNS.create(localAddr);
                    String uuid = device.getUuid();
                    Log.i("zxs", "run: uuid = " + uuid);
                    String name = "_zalnorel._tcp.local.";
                    Log.i("zxs", "run: name = " + name);
                    // Waits up to 3000 ms for the service. A null result makes the next line
                    // throw, which is caught and leaves connected false.
                    ServiceInfo serviceInfo = mJmdns.getServiceInfo(name, uuid, 3000);
                    String host = serviceInfo.getHostAddresses()[0];
                    Log.i("zxs", "getIpWithJmdns: host = " + host);
                    device.setHost(host);
                    connected = true;
                    this.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (mJmdns != null) {
                        mJmdns.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The notify is in finally so that the waiting connect wakes on success and on
                // failure alike.
                synchronized (LOCK) {
                    LOCK.notify();
                }
            }
        }
    }

    /**
     * Runs the system ping command for one packet with a one-second deadline; exit status 0 means
     * the host replied.
     */
    private static class RuntimeThread extends Thread {
        private final Object LOCK = new Object();
        private Process process = null;
        private String ip;
        private boolean connected = false;

        RuntimeThread(String ip) {
            this.ip = ip;
        }

        boolean connect() {
            this.start();

            try {
                synchronized (LOCK) {
                    // Waits at most 1008 ms. Afterwards the process is destroyed so that a hanging
                    // ping does not outlive the check.
                    LOCK.wait(1000 + 8);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    this.interrupt();
                    if (process != null) {
                        process.destroy();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return connected;
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + ip);
                int status = process.waitFor();
                if (status == 0) {
                    connected = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (LOCK) {
                    LOCK.notify();
                }
            }
        }
    }

}
