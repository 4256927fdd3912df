/*
 * Decodes H.264 video packets onto a Surface with a MediaCodec that runs in callback
 * (asynchronous) mode. Callers push packets into a queue that a worker thread owns, and the codec
 * callback pushes free input-buffer indices into a second queue. The worker loop pairs one packet
 * with one index and queues it into the codec, and output buffers are rendered as soon as they
 * arrive. Calls must come in this order: start creates the worker, configure builds the codec,
 * decodeSample feeds packets, and stop ends the loop and releases the codec; configure and
 * decodeSample do nothing before start or after stop. The worker loop and the outer class share
 * the mIsConfigured flag.
 */
package com.selnolia.control.phone.module.remotescreen;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.collection.CircularArray;
import androidx.collection.CircularIntArray;

import com.selnolia.control.phone.module.remotescreen.model.VideoPacket;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncVideoDecoder extends BaseDecoder {

    /**
     * Created and replaced by Worker.configure; stop releases whichever instance is current.
     */
    private MediaCodec mCodec;
    private Worker mWorker;
    /**
     * Set only after the codec has started; cleared on a size change or on stop, and the worker
     * feeds nothing while it is false.
     */
    private AtomicBoolean mIsConfigured = new AtomicBoolean(false);

    @Override
    public void decodeSample(VideoPacket videoPacket) {
        // The field is read once into a local so that a concurrent stop nulling it cannot fail
        // between the check and the call.
        Worker worker = mWorker;
        if (worker != null) {
            worker.decodeSample(videoPacket);
        }
    }

    /**
     * Left empty: samples reach this decoder only as VideoPacket through the other overload.
     */
    @Override
    protected void decodeSample(byte[] data, int offset, int size, long presentationTimeUs, int flags) {

    }

    @Override
    public void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
        Worker worker = mWorker;
        if (worker != null) {
            worker.configure(surface, width, height, csd0, csd1);
        }
    }

    @Override
    public void start() {
        // A second start while a worker exists does nothing; after stop it builds a fresh Worker
        // with empty queues.
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    /**
     * Marks the codec configured without touching it, and starts the thread only while it is still
     * NEW, because a Thread cannot be started twice.
     */
    public void resume() {
        Worker worker = mWorker;
        if (worker != null) {
            worker.setRunning(true);
            mIsConfigured.set(true);
            if (worker.getState() == Thread.State.NEW) {
                worker.start();
            }
        }
    }

    /**
     * Clearing the running flag ends the worker loop. Stopping the codec makes the worker's next
     * codec call throw IllegalStateException, which the worker catches before checking the flag.
     */
    @Override
    public void stop() {
        Worker worker = mWorker;
        if (worker != null) {
            worker.setRunning(false);
            // With mWorker cleared, later decodeSample and configure calls are dropped.
            mWorker = null;
            // A codec that a size change has already released is not configured; stopping it
            // again would throw.
            boolean configured = mIsConfigured.getAndSet(false);
            MediaCodec codec = mCodec;
            if (codec != null && configured) {
                codec.stop();
                codec.release();
            }
        }
    }

    /**
     * Owns the packet and input-index queues and builds the codec; its run loop is the only
     * consumer of both queues.
     */
    private class Worker extends Thread {
        private String TAG = "zxs";

        private AtomicBoolean mIsRunning = new AtomicBoolean(false);

        private void setRunning(boolean isRunning) {
            mIsRunning.set(isRunning);
        }

        /**
         * A configured codec with an equal size is kept. For example, if the codec is 1280x720, a
         * second 1280x720 call returns at once, while a 1920x1080 call releases the codec and
         * builds a new one.
         */
        private void configure(Surface surface, int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
            if (mIsConfigured.get()) {
                if (width == this.width && height == this.height) {
                    return;
                } else {
                    mIsConfigured.set(false);
                    mCodec.stop();
                    mCodec.release();
                    synchronized (lock) {
                        // Indices belong to the released codec and would be invalid for the new
                        // one.
                        availableInputBuffers.clear();
                    }
                }
            }

            // Returning here leaves mIsConfigured false, so the worker stays idle until a later
            // call supplies a valid surface.
            if (surface == null || !surface.isValid()) {
                return;
            }
            // The size is recorded only once a codec is about to be built, so a rejected call does
            // not block a later call with the same size.
            this.width = width;
            this.height = height;

            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            // For AVC, csd-0 and csd-1 carry the SPS and PPS that the decoder needs before any
            // frame.
            mediaFormat.setByteBuffer("csd-0", csd0);
            mediaFormat.setByteBuffer("csd-1", csd1);
            mediaFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);

            try {
                mCodec = MediaCodec.createDecoderByType("video/avc");
                mCodec.configure(mediaFormat, surface, null, 0);
                mCodec.setCallback(mediaCodecCallback);
                mCodec.start();
                // If anything above throws, the flag stays false and the worker keeps waiting.
                mIsConfigured.set(true);
                Log.w(TAG, String.format("---> decode configure "));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private MediaCodec.Callback mediaCodecCallback = new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int index) {
                // Runs on the codec's callback thread, which is why the queue is guarded by the
                // shared lock.
                synchronized (lock) {
                    availableInputBuffers.addLast(index);
                }
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int index, @NonNull MediaCodec.BufferInfo bufferInfo) {
                // Passing true renders the frame to the configured surface and returns the buffer
                // to the codec; there is no timestamp pacing.
                mediaCodec.releaseOutputBuffer(index, true);
            }

            @Override
            public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
                // Errors are only logged; the codec is not reset.
                Log.w(TAG, String.format("onError %s", e.getMessage()));
                e.printStackTrace();
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {

            }
        };

        /**
         * Guards both queues, which callers, the codec callback and the worker all touch.
         */
        private final Object lock = new Object();
        private final CircularIntArray availableInputBuffers = new CircularIntArray();
        /**
         * 6 is only the initial capacity; addLast grows the array, so queued packets are kept
         * rather than dropped.
         */
        private final CircularArray<VideoPacket> videoPacketCircularArray = new CircularArray<>(6);
        private int width = 0;
        private int height = 0;

        public int dequeueInputBufferIndex() {
            synchronized (lock) {
                // -1 is the empty sentinel that the run loop checks.
                return availableInputBuffers.isEmpty() ? -1 : availableInputBuffers.popFirst();
            }
        }

        public boolean videoPacketCountIsEmpty() {
            synchronized (lock) {
                return videoPacketCircularArray.isEmpty();
            }
        }

        public VideoPacket dequeueVideoPacket() {
            synchronized (lock) {
                return videoPacketCircularArray.isEmpty() ? null : videoPacketCircularArray.popFirst();
            }
        }

        public void decodeSample(VideoPacket videoPacket) {
            synchronized (lock) {
                videoPacketCircularArray.addLast(videoPacket);
            }
        }

        private void sleepMs(int ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException ignored) {

            }
        }

        /**
         * The outer loop restarts the inner one after an IllegalStateException, which the codec
         * throws once it is stopped or released mid-call; the outer condition then ends the thread
         * if stop cleared the flag.
         */
        @Override
        public void run() {
            while (mIsRunning.get()) {
            try {
                while (mIsRunning.get()) {
                    // Nothing is fed until a codec has been started.
                    if (!mIsConfigured.get()) {
                        continue;
                    }
                    if (videoPacketCountIsEmpty()) {
                        sleepMs(1);
                        continue;
                    }
                    // A packet is checked for before an index is taken, so an index is not
                    // consumed when there is nothing to put in it.
                    int inputBufferIndex = dequeueInputBufferIndex();
                    if (inputBufferIndex == -1) {
                        sleepMs(1);
                        continue;
                    }

                    // Reads the field each time, so a codec rebuilt by configure is used from the
                    // next pass.
                    ByteBuffer inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                    // Every sample is queued with timestamp 0; decode order follows the queue
                    // order.
                    long presentationTimeUs = 0;
                    if (inputBuffer == null) {
                        Log.e(TAG, String.format("maybe bug !!! inputBuffer == null"));
                        continue;
                    }

                    VideoPacket videoPacket = dequeueVideoPacket();
                    if (videoPacket == null) {
                        Log.w(TAG, "maybe bug !!!!! \n");
                        sleepMs(1);
                        // The index goes back to the front so it is the next one used.
                        availableInputBuffers.addFirst(inputBufferIndex);
                        continue;
                    }

                    // The whole packet array is queued from offset 0 as a single sample.
                    int sampleSize = videoPacket.data.length;

                    inputBuffer.put(videoPacket.data);

                    mCodec.queueInputBuffer(
                            inputBufferIndex,
                            0,
                            sampleSize,
                            presentationTimeUs,
                            videoPacket.flag.getFlag()
                    );
                }
            } catch (IllegalStateException ignored) {
            }
            }
        }
    }
}
