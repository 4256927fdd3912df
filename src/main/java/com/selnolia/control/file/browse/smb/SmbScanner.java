package com.selnolia.control.file.browse.smb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.selnolia.control.file.browse.tool.BrowseNetTool;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Looks for SMB hosts for the device: first the shares the device has saved, then the hosts the
 * device sees over CIFS, then (except in the quick scan) the phone probes the SMB port on each
 * address of the device's /24. The scan ways are SmbRescanDialog's: 0 accurate (long probe
 * timeout), 1 normal, 2 quick (no probing). The listener hears of it on the main thread.
 */
public class SmbScanner {

    public static final int WAY_ACCURATE = 0;
    public static final int WAY_NORMAL = 1;
    public static final int WAY_QUICK = 2;

    private static final int SMB_PORT = 445;
    private static final int THREADS = 32;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ZcpDevice mDevice;
    private final int mWay;
    private OnSmbListener mOnSmbListener;
    private volatile boolean mScanning = false;
    /** Urls already reported, so a host the device and the probe both find is listed once. */
    private final Set<String> mFound = new HashSet<>();

    private SmbScanner(ZcpDevice device, int way) {
        mDevice = device;
        mWay = way;
    }

    public static SmbScanner getInstance(Context context, ZcpDevice device, int way) {
        return new SmbScanner(device, way);
    }

    public void setOnSmbListener(OnSmbListener onSmbListener) {
        mOnSmbListener = onSmbListener;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void start() {
        if (mScanning) {
            return;
        }
        mScanning = true;
        post(() -> mOnSmbListener.onStartScan());
        new Thread(this::scan, "SmbScanner").start();
    }

    private void scan() {
        BrowseNetTool netTool = new BrowseNetTool(mDevice);
        try {
            List<FileItem> saved = new ArrayList<>(netTool.getSavedSmbDevices());
            for (FileItem item : saved) {
                mFound.add(host(item.getUrl()));
            }
            post(() -> mOnSmbListener.onSavedSmbDevices(saved));
            for (String host : netTool.getSmbDevices()) {
                add(host);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWay != WAY_QUICK) {
            probeSubnet(mWay == WAY_ACCURATE ? 1500 : 300);
        }
        mHandler.post(() -> {
            mScanning = false;
            if (mOnSmbListener != null) {
                mOnSmbListener.onComplete();
            }
        });
    }

    private void probeSubnet(int timeout) {
        String host = mDevice.getHost();
        if (host == null || !host.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            return;
        }
        String prefix = host.substring(0, host.lastIndexOf('.') + 1);
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        AtomicInteger done = new AtomicInteger();
        for (int i = 1; i < 255; i++) {
            String ip = prefix + i;
            pool.execute(() -> {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ip, SMB_PORT), timeout);
                    add(ip);
                } catch (IOException e) {
                    // no SMB server there
                }
                int progress = done.incrementAndGet() * 100 / 254;
                post(() -> mOnSmbListener.onProgress(progress));
            });
        }
        pool.shutdown();
        try {
            pool.awaitTermination(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void add(String host) {
        synchronized (mFound) {
            if (!mFound.add(host)) {
                return;
            }
        }
        FileItem item = new FileItem();
        item.setType(FileItem.TYPE_SMB_DEVICE);
        item.setName(host);
        item.setUrl("smb://" + host);
        post(() -> mOnSmbListener.onAdd(item));
    }

    /** The host part of smb://host/share?query. */
    private static String host(String url) {
        if (url == null) {
            return "";
        }
        String rest = url.startsWith("smb://") ? url.substring(6) : url;
        int end = rest.length();
        for (char c : new char[]{'/', '?'}) {
            int i = rest.indexOf(c);
            if (i != -1 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }

    private void post(Runnable call) {
        mHandler.post(() -> {
            if (mOnSmbListener != null) {
                call.run();
            }
        });
    }
}
