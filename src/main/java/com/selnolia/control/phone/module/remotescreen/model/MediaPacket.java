package com.selnolia.control.phone.module.remotescreen.model;

/**
 * One packet of the device's screen stream: what it carries (its first byte).
 */
public class MediaPacket {

    public enum Type {
        VIDEO((byte) 1), AUDIO((byte) 0);

        private final byte type;

        Type(byte type) {
            this.type = type;
        }

        public byte getType() {
            return type;
        }

        public static Type getType(byte value) {
            for (Type type : values()) {
                if (type.type == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public Type type;
}
