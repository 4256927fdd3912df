package com.zalnorel.bluetooth.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.bluetooth.utils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The link to a Bluetooth DAC: an RFCOMM (serial port profile) socket to the device, a thread that
 * connects it and a thread that reads its replies. Everything is reported to the screen's handler:
 * <ul>
 * <li>1: state changed, arg1 = the new state (0 none, 1 ready, 2 connecting, 3 connected)</li>
 * <li>2: bytes read, obj = the bytes, arg1 = their count (a JSON reply may come in pieces)</li>
 * <li>3: bytes written, obj = the bytes</li>
 * <li>4: right after state 3, data "device_name" = the device's name</li>
 * <li>5: connecting failed or the link was lost, data "toast" = what happened</li>
 * </ul>
 * Commands go out as "+SPCMD=" followed by the command, e.g. "+SPCMD=getDacInfo".
 */
public class ConnectService {
    private static final String TAG = "ConnectService";

    /**
     * Key (in SPUtils) of the last connected device's address, for connectLastDevice.
     */
    public static final String spName = "bluetooth_device_address";
    /**
     * Key (in SPUtils) of the base URL of the DAC's images, from its "getHttpUrl" reply.
     */
    public static final String imageHttpUrl = "imageHttpUrl";

    /**
     * Serial port profile, the service the DAC offers.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String COMMAND_PREFIX = "+SPCMD=";

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    public ConnectService(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        Log.d(TAG, "setState " + mState + " -> " + state);
        mState = state;
        send(MESSAGE_STATE_CHANGE, state, -1, null, null, null);
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void send(int what, int arg1, int arg2, Object obj, String key, String value) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage(what, arg1, arg2, obj);
        if (key != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            msg.setData(bundle);
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Drops any connection or connection attempt; the service is then ready for connect (state 1).
     */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN);
    }

    /**
     * Connects to the device (state 2, then 3 or, on failure, message 5 and state 1).
     */
    public synchronized void connect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Connects to the device last connected (its address saved under spName); nothing when a
     * connection is already made or being made, or when no valid address was saved.
     */
    public void connectLastDevice() {
        if (getState() >= STATE_CONNECTING) {
            return;
        }
        String address = new SPUtils(mContext).getString(spName);
        if (mAdapter == null || TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        connect(mAdapter.getRemoteDevice(address));
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        mConnectThread = null;
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        // The state goes first: the screens store the device under the name they were opened
        // with, and only then hear the device's own name.
        setState(STATE_CONNECTED);
        send(MESSAGE_DEVICE_NAME, 0, 0, null, DEVICE_NAME, device.getName());
    }

    /**
     * Drops any connection or connection attempt (state 0).
     */
    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Drops the connection for good: as stop, and the screen's handler hears nothing more.
     */
    public synchronized void release() {
        cancelThreads();
        mState = STATE_NONE;
        mHandler = null;
    }

    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * Writes the bytes to the connected device; nothing when not connected.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED || mConnectedThread == null) {
                return;
            }
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Sends one command, e.g. writeCMD("setVolume?index=10").
     */
    public void writeCMD(String cmd) {
        write((COMMAND_PREFIX + cmd).getBytes());
    }

    private void connectionFailed(String why) {
        send(MESSAGE_TOAST, 0, 0, null, TOAST, why);
        synchronized (this) {
            if (mHandler == null) {
                return;
            }
        }
        start();
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private BluetoothSocket mSocket;
        private volatile boolean mCanceled;

        ConnectThread(BluetoothDevice device) {
            super("ConnectThread");
            mDevice = device;
        }

        @Override
        public void run() {
            BluetoothSocket socket;
            try {
                // Discovery slows a connection down.
                if (mAdapter != null) {
                    mAdapter.cancelDiscovery();
                }
                socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                synchronized (this) {
                    mSocket = socket;
                }
                socket.connect();
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "connect failed", e);
                closeSocket();
                if (!mCanceled) {
                    connectionFailed("Unable to connect device");
                }
                return;
            }
            synchronized (ConnectService.this) {
                if (mCanceled) {
                    closeSocket();
                    return;
                }
                connected(socket, mDevice);
            }
        }

        private synchronized void closeSocket() {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    Log.w(TAG, "close failed", e);
                }
            }
        }

        void cancel() {
            mCanceled = true;
            closeSocket();
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;
        private volatile boolean mCanceled;

        ConnectedThread(BluetoothSocket socket) {
            super("ConnectedThread");
            mSocket = socket;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                Log.w(TAG, "socket streams not available", e);
            }
            mIn = in;
            mOut = out;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                while (!mCanceled) {
                    int bytes = mIn.read(buffer);
                    if (bytes < 0) {
                        throw new IOException("end of stream");
                    }
                    if (bytes > 0) {
                        send(MESSAGE_READ, bytes, -1, Arrays.copyOf(buffer, bytes), null, null);
                    }
                }
            } catch (IOException | NullPointerException e) {
                if (!mCanceled) {
                    Log.w(TAG, "connection lost", e);
                    connectionFailed("Device connection was lost");
                }
            }
        }

        void write(byte[] out) {
            try {
                mOut.write(out);
                mOut.flush();
                send(MESSAGE_WRITE, -1, -1, out, null, null);
            } catch (IOException | NullPointerException e) {
                Log.w(TAG, "write failed", e);
            }
        }

        void cancel() {
            mCanceled = true;
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
    }
}
