package com.selnolia.custom.cpu;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Facts about the device this app runs on.
 */
public class ZSystemInfoTool {

    /**
     * This device's IPv4 address on the LAN, preferring wired (eth*) over Wi-Fi (wlan*) over any
     * other interface that is up. When there is none, "127.0.0.1": the address still reaches this
     * device's own services.
     */
    public static String getIp() {
        String wired = null;
        String wireless = null;
        String other = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (!ni.isUp() || ni.isLoopback()) continue;
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) continue;
                    String ip = address.getHostAddress();
                    String name = ni.getName();
                    if (name.startsWith("eth") && wired == null) wired = ip;
                    else if (name.startsWith("wlan") && wireless == null) wireless = ip;
                    else if (other == null) other = ip;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wired != null) return wired;
        if (wireless != null) return wireless;
        if (other != null) return other;
        return "127.0.0.1";
    }
}
