package com.selnolia.control.phone.module.remotescreen.model;

/**
 * Numbers in the screen stream's packets, big-endian as the device writes them.
 */
public class ByteUtils {

    /**
     * The first four bytes as an int, most significant first: {0, 0, 1, 2} is 258.
     */
    public static int bytesToInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /**
     * Eight bytes from offset as a long, most significant first.
     */
    public static long bytesToLong(byte[] b, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (b[offset + i] & 0xFF);
        }
        return value;
    }
}
