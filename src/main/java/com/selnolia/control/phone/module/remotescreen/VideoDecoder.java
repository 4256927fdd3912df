package com.selnolia.control.phone.module.remotescreen;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.selnolia.control.phone.module.remotescreen.model.VideoPacket;

import java.nio.ByteBuffer;

/**
 * The remote screen's H.264 decoder when the cast screen mode is off (VideoDecoderV2 serves it
 * on): one MediaCodec fed on the caller's thread, each sample queued and every finished frame
 * rendered to the surface at once.
 */
public class VideoDecoder extends BaseDecoder {
    private MediaCodec mCodec;
    private boolean mIsRunning;
    private boolean mIsConfigured;

    @Override
    protected void decodeSample(VideoPacket videoPacket) {
    }

    @Override
    protected synchronized void decodeSample(byte[] data, int offset, int size, long presentationTimeUs, int flags) {
        if (!mIsRunning || !mIsConfigured) return;
        try {
            int index = mCodec.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = mCodec.getInputBuffer(index);
                buffer.clear();
                buffer.put(data, offset, size);
                mCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outIndex = mCodec.dequeueOutputBuffer(info, 0);
            while (outIndex >= 0) {
                mCodec.releaseOutputBuffer(outIndex, true);
                outIndex = mCodec.dequeueOutputBuffer(info, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected synchronized void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
        release();
        if (surface == null || !surface.isValid()) return;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setByteBuffer("csd-0", csd0);
        format.setByteBuffer("csd-1", csd1);
        try {
            mCodec = MediaCodec.createDecoderByType("video/avc");
            mCodec.configure(format, surface, null, 0);
            mCodec.start();
            mIsConfigured = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected synchronized void start() {
        mIsRunning = true;
    }

    @Override
    protected synchronized void stop() {
        mIsRunning = false;
        release();
    }

    private void release() {
        mIsConfigured = false;
        if (mCodec != null) {
            try {
                mCodec.stop();
                mCodec.release();
            } catch (Exception ignored) {
            }
            mCodec = null;
        }
    }
}
