package com.selnolia.control.phone.module.remotescreen;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.selnolia.control.phone.module.remotescreen.model.VideoPacket;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VideoDecoderV2 extends BaseDecoder {
    private MediaCodec mCodec;
    private final AtomicBoolean mIsConfigured = new AtomicBoolean(false);
    private Worker mWorker;
    // Feeding and draining share the read lock, so neither waits on the other; releasing or
    // replacing the codec takes the write lock.
    private final ReentrantReadWriteLock codecLock = new ReentrantReadWriteLock();

    private Surface lastSurface;
    private ByteBuffer lastCsd0, lastCsd1;
    private int lastW = -1, lastH = -1;

    @Override
    protected void decodeSample(VideoPacket data) {

    }

    @Override
    public void decodeSample(byte[] data, int offset, int size, long presentationTimeUs, int flags) {
        if (mWorker != null) mWorker.decodeSample(data, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
        if (mWorker != null) mWorker.configure(surface, width, height, csd0, csd1);
    }

    @Override
    public void start() {
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    public void resume() {
        if (mWorker != null) {
            mWorker.setRunning(true);
        }
    }

    @Override
    public void stop() {
        if (mWorker != null) {
            mWorker.setRunning(false);
            mWorker = null;
        }
        releaseCodec();
        mIsConfigured.set(false);
    }

    private void releaseCodec() {
        codecLock.writeLock().lock();
        try {
            mIsConfigured.set(false);
            try {
                if (mCodec != null) {
                    mCodec.stop();
                    mCodec.release();
                }
            } catch (Exception ignored) {
            }
            mCodec = null;
        } finally {
            codecLock.writeLock().unlock();
        }
    }

    private class Worker extends Thread {
        private final AtomicBoolean mIsRunning = new AtomicBoolean(false);
        private boolean waitForIDR = true;

        private void setRunning(boolean running) {
            mIsRunning.set(running);
        }

        private void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
            if (mIsConfigured.get()
                    && surface == lastSurface
                    && width == lastW
                    && height == lastH
                    && bufferEquals(csd0, lastCsd0)
                    && bufferEquals(csd1, lastCsd1)) {
                return; // 参数没变，不重复配置
            }

            // 释放旧 codec
            releaseCodec();
            mIsConfigured.set(false);

            // 保存参数
            lastSurface = surface;
            lastW = width;
            lastH = height;
            lastCsd0 = cloneBuffer(csd0);
            lastCsd1 = cloneBuffer(csd1);

            // 创建并配置解码器
            if (surface == null || !surface.isValid()) return;

            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
            mediaFormat.setByteBuffer("csd-0", csd0);
            mediaFormat.setByteBuffer("csd-1", csd1);

            codecLock.writeLock().lock();
            try {
                mCodec = MediaCodec.createDecoderByType("video/avc");
                mCodec.configure(mediaFormat, surface, null, 0);
                mCodec.start();
                mIsConfigured.set(true);
                waitForIDR = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                codecLock.writeLock().unlock();
            }
        }

        // 只检查第一个起始码后的 NAL 类型
        private boolean isIDR(byte[] buf, int offset, int len) {
            for (int i = offset; i + 4 < offset + len; i++) {
                if (buf[i] == 0 && buf[i + 1] == 0 && buf[i + 2] == 0 && buf[i + 3] == 1) {
                    int nalType = buf[i + 4] & 0x1F;
                    return nalType == 5; // IDR
                }
            }
            return false;
        }

        public void decodeSample(byte[] data, int offset, int size, long pts, int flags) {
            if (!mIsConfigured.get() || !mIsRunning.get()) return;
            codecLock.readLock().lock();
            try {
                if (!mIsConfigured.get() || mCodec == null) return;
                int index = mCodec.dequeueInputBuffer(50);
                if (index < 0) return;

                if (index >= 0) {
                    ByteBuffer inputBuffer = mCodec.getInputBuffer(index);
                    inputBuffer.clear();
                    inputBuffer.put(data, offset, size);
                    mCodec.queueInputBuffer(index, 0, size, pts, flags);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                codecLock.readLock().unlock();
            }
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            while (mIsRunning.get()) {
                if (!mIsConfigured.get() || mCodec == null) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
                codecLock.readLock().lock();
                try {
                    if (!mIsConfigured.get() || mCodec == null) continue;
                    int outIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10);
                    if (outIndex >= 0) {
                        mCodec.releaseOutputBuffer(outIndex, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    codecLock.readLock().unlock();
                }
            }
        }
    }

    private static boolean bufferEquals(ByteBuffer a, ByteBuffer b) {
        if (a == null || b == null) return false;
        if (a.remaining() != b.remaining()) return false;

        for (int i = 0; i < a.remaining(); i++) {
            if (a.get(a.position() + i) != b.get(b.position() + i)) return false;
        }
        return true;
    }

    private static ByteBuffer cloneBuffer(ByteBuffer src) {
        ByteBuffer copy = ByteBuffer.allocate(src.remaining());
        copy.put(src.duplicate());
        copy.flip();
        return copy;
    }
}
