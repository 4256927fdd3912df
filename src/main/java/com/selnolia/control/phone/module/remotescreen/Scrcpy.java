package com.selnolia.control.phone.module.remotescreen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.selnolia.control.phone.module.remotescreen.model.ByteUtils;
import com.selnolia.control.phone.module.remotescreen.model.MediaPacket;
import com.selnolia.control.phone.module.remotescreen.model.VideoPacket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class Scrcpy {
    public static float screenWidth = 960;
    public static float screenHeight = 480;
    private static final float MOVE_SLOP = 6f;             // 移动阈值
    private static final long TAP_TIMEOUT = 180L;          // 点击超时
    private float lastX, lastY;
    private long downTime;
    private String serverAdr;
    // set by the main thread, taken by the output thread (taken and cleared at once, so a touch set meanwhile is not lost)
    private final AtomicReference<byte[]> event = new AtomicReference<>();
    private int port;
    private Surface surface;
    private boolean isRunning = true;
    private boolean socketStatus = false;
    private BaseDecoder videoDecoder;
    private ByteBuffer sps, pps;
    private float slideLength = 0;
    private boolean castScreenMode;
    // set by the input thread once connected; the output thread waits for it in a loop, so it is read fresh each time
    private volatile Socket socket = null;

    public Scrcpy(int port) {
        this.port = port;
    }

    public void start(Surface surface, String serverAdr) {
        this.castScreenMode = SPUtil.getCastScreenMode(OkGo.getContext());
        if (castScreenMode) {
            videoDecoder = new VideoDecoderV2();
        } else {
            videoDecoder = new VideoDecoder();
        }
        this.serverAdr = serverAdr;
        this.surface = surface;
        videoDecoder.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startInputConnection();
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startOutputConnection();
            }
        }).start();

    }

    public void pause() {
        if (videoDecoder != null) {
            videoDecoder.stop();
        }
    }

    public void resume() {
        if (videoDecoder != null) {
            videoDecoder.start();
        }
    }

    public void StopService() {
        isRunning = false;
        videoDecoder.stop();
    }

    public boolean touchEvent(MotionEvent event, int displayW, int displayH) {
        try {
            if (event.getPointerCount() > 1) {
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                if (Math.abs(y - slideLength) < 2) {
                    return true;
                }
                slideLength = y;
            }
            int[] arrayOfInt = new int[]{event.getAction(), event.getButtonState(), (int) ((int) event.getX() * screenWidth / displayW), (int) ((int) event.getY() * screenHeight / displayH)};

            byte[] buffer = new byte[16];
            int pos;
            for (int i = 0; i < arrayOfInt.length; ++i) {
                int value = arrayOfInt[i];
                pos = i * 4;
                buffer[pos] = (byte) ((-16777216 & value) >> 24);
                buffer[pos + 1] = (byte) ((16711680 & value) >> 16);
                buffer[pos + 2] = (byte) ((65280 & value) >> 8);
                buffer[pos + 3] = (byte) (255 & value);
            }
            this.event.set(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean touchEvent(View view, MotionEvent event, int displayW, int displayH) {
        try {
            if (event.getPointerCount() > 1) {
                return true;
            }
            int action = event.getAction();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            float x = event.getRawX() - location[0];
            float y = event.getRawY() - location[1];
            int finalX = (int) (x * screenWidth / view.getWidth());
            int finalY = (int) (y * screenHeight / view.getHeight());

            // 边界夹紧，避免越界
            finalX = Math.max(0, Math.min(finalX, (int) screenWidth - 1));
            finalY = Math.max(0, Math.min(finalY, (int) screenHeight - 1));

            long now = SystemClock.uptimeMillis();

            // 按下记录位置和时间
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = finalX;
                lastY = finalY;
                downTime = now;
            }

            // 移动阈值判断
            if (action == MotionEvent.ACTION_MOVE) {
                float dx = Math.abs(finalX - lastX);
                float dy = Math.abs(finalY - lastY);
                if (dx < MOVE_SLOP && dy < MOVE_SLOP) {
                    return true; // 小于阈值，不上报
                }
            }

            // ACTION_UP：判断单击 vs 滑动
            if (action == MotionEvent.ACTION_UP) {
                float dx2 = Math.abs(finalX - lastX);
                float dy2 = Math.abs(finalY - lastY);
                long duration = now - downTime;

                // 位移小 + 时间短 = 单击，按 UP 上报
                if (dx2 < MOVE_SLOP && dy2 < MOVE_SLOP && duration < TAP_TIMEOUT) {
                    action = MotionEvent.ACTION_UP;
                }
            }

            int[] arrayOfInt = new int[]{action, event.getButtonState(), finalX, finalY};
            byte[] buffer = new byte[16];

            for (int i = 0; i < arrayOfInt.length; ++i) {
                int value = arrayOfInt[i];
                int pos = i * 4;
                buffer[pos] = (byte) ((value >> 24) & 0xFF);
                buffer[pos + 1] = (byte) ((value >> 16) & 0xFF);
                buffer[pos + 2] = (byte) ((value >> 8) & 0xFF);
                buffer[pos + 3] = (byte) (value & 0xFF);
            }

            this.event.set(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean checkSocketConnection() {
        return socketStatus;
    }

    public void sendKeyEvent(int keycode) {
        int[] arrayOfInt = new int[]{keycode};

        byte[] buffer = new byte[4];
        int pos;
        for (int i = 0; i < arrayOfInt.length; ++i) {
            int value = arrayOfInt[i];
            pos = i * 4;
            buffer[pos] = (byte) ((-16777216 & value) >> 24);
            buffer[pos + 1] = (byte) ((16711680 & value) >> 16);
            buffer[pos + 2] = (byte) ((65280 & value) >> 8);
            buffer[pos + 3] = (byte) (255 & value);
        }
        this.event.set(buffer);
    }

    private void startInputConnection() {
        this.castScreenMode = SPUtil.getCastScreenMode(OkGo.getContext());
        if (castScreenMode) {
            videoDecoder = new VideoDecoderV2();
        } else {
            videoDecoder = new VideoDecoder();
        }
        videoDecoder.start();
        DataInputStream dataInputStream = null;
        int maxRetries = 40;
        while (maxRetries != 0) {
            try {
                socket = new Socket(serverAdr, port);
                socket.setReceiveBufferSize(1048576);
                if (dataInputStream == null) {
                    dataInputStream = new DataInputStream(socket.getInputStream());
                }
                maxRetries = 0;
                socketStatus = true;

                while (isRunning) {
                    try {
                        if (dataInputStream.available() > 0) {
                            byte[] b1 = new byte[4];
                            dataInputStream.readFully(b1, 0, b1.length);
                            int dataLen = ByteUtils.bytesToInt(b1);
                            if (dataLen <= 0) {
                                continue;
                            }
                            try {
                                byte[] b2 = readPacket(dataInputStream, dataLen);

                                VideoPacket mVideoPacket = VideoPacket.fromArray(b2);

                                if (mVideoPacket.type == MediaPacket.Type.VIDEO) {
                                    byte[] data = mVideoPacket.data;
                                    if (mVideoPacket.flag == VideoPacket.Flag.CONFIG) {
                                        VideoPacket.StreamSettings streamSettings = VideoPacket.getStreamSettings(data);
                                        videoDecoder.configure(surface, (int) screenWidth, (int) screenHeight, streamSettings.sps, streamSettings.pps);
                                        if (streamSettings.pps != null) {
                                            this.pps = streamSettings.pps;
                                        }
                                        if (streamSettings.sps != null) {
                                            this.sps = streamSettings.sps;
                                        }
                                        isRunning = true;
                                    } else if (mVideoPacket.flag == VideoPacket.Flag.END) {
                                        dataInputStream.close();
                                    } else {
                                        videoDecoder.decodeSample(data, 0,
                                                data.length, 0,
                                                mVideoPacket.flag.getFlag());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
            } catch (IOException e) {
                --maxRetries;
                if (maxRetries == 0) {
                    socketStatus = false;
                    return;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
            } finally {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static byte[] readPacket(DataInputStream in, int length) throws IOException {
        int chunkSize = Math.min(length, 65536);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public void configure() {
        if (sps != null) {
            videoDecoder.configure(surface, (int) screenWidth, (int) screenHeight, sps, pps);
        }
    }

    private void startOutputConnection() {
        DataOutputStream dataOutputStream = null;
        while (isRunning) {
            if (socket != null) {
                try {
                    if (dataOutputStream == null) {
                        dataOutputStream = new DataOutputStream(socket.getOutputStream());
                    }
                    while (isRunning) {
                        try {
                            byte[] pending = event.getAndSet(null);
                            if (pending != null) {
                                dataOutputStream.write(pending, 0, pending.length);
                            } else {
                                Thread.sleep(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException ignored) {

                }
            }
        }

        if (dataOutputStream != null) {
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
