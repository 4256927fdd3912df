package com.selnolia.control.phone.tool;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;

import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class ConnectionTool {
    /**
     * 设备连接测试，先ping，再搜索连接
     */
    public static boolean isConnect(ZcpDevice device, Context context) {
        // The checks run from quickest to slowest: shell ping (about 1 s), then isReachable (1 s),
        // then the mDNS lookup (about 3 s). Each later check runs only if the earlier ones fail.
        // The mDNS step may replace the device's host.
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
        if (ping(ip, massTime)) {
            return true;
        }
        // The shell ping is tried only when isReachable fails.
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
            // delay is the timeout in milliseconds. Any exception, such as an unresolvable host,
            // counts as unreachable.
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
            return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } else {
            return null;
        }
    }

    /**
     * Resolves the device by its uuid over mDNS on a worker thread. The caller blocks on LOCK and
     * then reads connected.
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

        boolean connect() {
            this.start();
            try {
                synchronized (LOCK) {
                    // The wait is 8 ms longer than the 3000 ms lookup timeout, so a lookup that
                    // ends at its timeout can still report back.
                    LOCK.wait(3000 + 8);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Whatever the outcome, the worker is interrupted and JmDNS is closed so the
                // lookup does not outlive connect().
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
                    ServiceInfo serviceInfo = mJmdns.getServiceInfo(name, uuid, 3000);
                    // Any failure here, including no address found in time, is caught and leaves
                    // connected false.
                    String host = serviceInfo.getHostAddresses()[0];
                    Log.i("zxs", "getIpWithJmdns: host = " + host);
                    // On success, the caller's device object is updated with the discovered
                    // address.
                    device.setHost(host);
                    connected = true;
                    this.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The notify always runs, so the waiting caller wakes on success and on failure
                // alike.
                synchronized (LOCK) {
                    LOCK.notify();
                }
            }
        }
    }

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
                    // The wait is 8 ms longer than ping's 1 s deadline.
                    LOCK.wait(1000 + 8);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    this.interrupt();
                    if (process != null) {
                        // Kills the ping process if it is still running after the wait.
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
                // Sends one packet with a 1 s deadline. Exit status 0 means a reply arrived.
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
