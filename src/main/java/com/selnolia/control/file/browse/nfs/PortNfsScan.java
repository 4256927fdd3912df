package com.selnolia.control.file.browse.nfs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Finds NFS servers from the phone: an address counts when it accepts a TCP connection on the NFS
 * port.
 */
public class PortNfsScan extends NfsScan {

    private static final int TIMEOUT = 500;

    private final int mPort;

    public PortNfsScan(String host, int port) {
        super(host);
        mPort = port;
    }

    @Override
    protected boolean probe(String ip) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, mPort), TIMEOUT);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
