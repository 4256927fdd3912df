package com.zalnorel.bluetooth;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Test helper: the Bluetooth screens fetch model, update and icon lists from the vendor's servers
 * (addresses the code names). In tests those requests go to a proxy on 127.0.0.1 where nothing
 * listens, so they fail there and no request leaves this machine.
 */
final class NoNetwork {

    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private NoNetwork() {
    }

    static void begin() {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    static void end() {
        for (String key : KEYS) {
            System.clearProperty(key);
        }
    }
}
