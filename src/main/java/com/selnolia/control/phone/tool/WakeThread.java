package com.selnolia.control.phone.tool;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Wakes a device on the local network (Wake-on-LAN): sends the magic packet for its MAC address,
 * six 0xFF bytes then the address sixteen times, as a UDP broadcast to port 9, on a thread of its
 * own.
 */
public class WakeThread extends Thread {
    private static final String TAG = "WakeThread";
    private static final int PORT = 9;
    private static String broadcastAddress = "255.255.255.255";
    private final String mac;

    public WakeThread(String mac) {
        this.mac = mac;
    }

    /**
     * The address the packet is broadcast to (default 255.255.255.255); tests point it at this
     * machine.
     */
    public static void setBroadcastAddress(String address) {
        broadcastAddress = address;
    }

    @Override
    public void run() {
        if (mac == null) {
            return;
        }
        String[] hex = mac.split("[:\\-]");
        if (hex.length != 6) {
            Log.w(TAG, "not a MAC address: " + mac);
            return;
        }
        try {
            byte[] macBytes = new byte[6];
            for (int i = 0; i < 6; i++) {
                macBytes[i] = (byte) Integer.parseInt(hex[i], 16);
            }
            byte[] bytes = new byte[6 + 16 * macBytes.length];
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) 0xff;
            }
            for (int i = 6; i < bytes.length; i += macBytes.length) {
                System.arraycopy(macBytes, 0, bytes, i, macBytes.length);
            }
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setBroadcast(true);
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(broadcastAddress), PORT));
            }
        } catch (Exception e) {
            Log.w(TAG, "wake " + mac + ": " + e);
        }
    }
}
