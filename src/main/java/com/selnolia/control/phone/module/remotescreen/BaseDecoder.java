/*
 * Sets the calls a video decoder must provide: configure with a surface, a size and two
 * codec-specific-data buffers, start, feed samples, and stop.
 */
package com.selnolia.control.phone.module.remotescreen;

import android.view.Surface;

import com.selnolia.control.phone.module.remotescreen.model.VideoPacket;

import java.nio.ByteBuffer;

public abstract class BaseDecoder {
    protected abstract void decodeSample(VideoPacket videoPacket);

    /**
     * Raw-byte form of a sample, with an explicit offset, size, timestamp and codec flags.
     */
    protected abstract void decodeSample(byte[] data, int offset, int size, long presentationTimeUs, int flags);

    protected abstract void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1);

    protected abstract void start();

    protected abstract void stop();
}
