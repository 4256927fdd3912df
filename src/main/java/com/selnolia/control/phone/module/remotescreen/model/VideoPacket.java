package com.selnolia.control.phone.module.remotescreen.model;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A video packet of the device's screen stream (Scrcpy reads them from the socket, each after its
 * four-byte length): byte 0 the type, byte 1 the flag, bytes 2 to 9 the presentation time (µs),
 * then the H.264 data. A CONFIG packet carries the stream's SPS and PPS, each after a 00 00 00 01
 * start code.
 */
public class VideoPacket extends MediaPacket {

    public enum Flag {
        FRAME((byte) 0, 0),
        KEY_FRAME((byte) 1, MediaCodec.BUFFER_FLAG_KEY_FRAME),
        CONFIG((byte) 2, MediaCodec.BUFFER_FLAG_CODEC_CONFIG),
        END((byte) 4, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

        private final byte value;
        private final int flag;

        Flag(byte value, int flag) {
            this.value = value;
            this.flag = flag;
        }

        /**
         * The MediaCodec buffer flag the decoder is given for this packet.
         */
        public int getFlag() {
            return flag;
        }

        static Flag of(byte value) {
            for (Flag f : values()) {
                if (f.value == value) {
                    return f;
                }
            }
            return FRAME;
        }
    }

    /**
     * The stream's parameter sets, each with its start code as the decoder takes it.
     */
    public static class StreamSettings {
        public ByteBuffer sps;
        public ByteBuffer pps;
    }

    public Flag flag;
    public long presentationTimeStamp;
    public byte[] data;

    public static VideoPacket fromArray(byte[] values) {
        VideoPacket packet = new VideoPacket();
        packet.type = Type.getType(values[0]);
        packet.flag = Flag.of(values[1]);
        packet.presentationTimeStamp = ByteUtils.bytesToLong(values, 2);
        packet.data = Arrays.copyOfRange(values, 10, values.length);
        return packet;
    }

    /**
     * Splits a CONFIG packet's data at its start codes: the first unit is the SPS, the second the
     * PPS. A missing one stays null.
     */
    public static StreamSettings getStreamSettings(byte[] data) {
        StreamSettings settings = new StreamSettings();
        int first = startCode(data, 0);
        if (first < 0) {
            return settings;
        }
        int second = startCode(data, first + 4);
        int spsEnd = second < 0 ? data.length : second;
        settings.sps = ByteBuffer.wrap(Arrays.copyOfRange(data, first, spsEnd));
        if (second >= 0) {
            settings.pps = ByteBuffer.wrap(Arrays.copyOfRange(data, second, data.length));
        }
        return settings;
    }

    private static int startCode(byte[] data, int from) {
        for (int i = from; i + 3 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0 && data[i + 3] == 1) {
                return i;
            }
        }
        return -1;
    }
}
