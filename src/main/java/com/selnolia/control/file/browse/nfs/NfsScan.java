package com.selnolia.control.file.browse.nfs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A search for NFS servers on the device's network (the 254 host addresses of its /24), run on
 * worker threads; the listener hears of it on the main thread. Subclasses decide how one address
 * is probed.
 */
public abstract class NfsScan {

    private static final int THREADS = 16;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mHost;
    private OnNfsListener mOnNfsListener;
    private volatile boolean mScanning = false;
    private volatile boolean mCancelled = false;

    protected NfsScan(String host) {
        mHost = host;
    }

    public void setOnNfsListener(OnNfsListener onNfsListener) {
        mOnNfsListener = onNfsListener;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void start() {
        if (mScanning) {
            return;
        }
        mScanning = true;
        mCancelled = false;
        post(() -> mOnNfsListener.onStart());
        new Thread(this::scan, getClass().getSimpleName()).start();
    }

    public void cancel() {
        mCancelled = true;
    }

    /**
     * True when the address answers as an NFS server. Runs on a worker thread.
     */
    protected abstract boolean probe(String ip);

    private void scan() {
        List<String> ips = subnet(mHost);
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        AtomicInteger done = new AtomicInteger();
        AtomicInteger lastProgress = new AtomicInteger();
        for (String ip : ips) {
            pool.execute(() -> {
                if (mCancelled) {
                    return;
                }
                if (probe(ip) && !mCancelled) {
                    post(() -> mOnNfsListener.onAdd(ip));
                }
                int progress = done.incrementAndGet() * 100 / ips.size();
                if (lastProgress.getAndSet(progress) != progress) {
                    post(() -> mOnNfsListener.onProgress(progress));
                }
            });
        }
        pool.shutdown();
        try {
            pool.awaitTermination(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The flag drops on the main thread just before onComplete, so a caller that sees
        // isScanning() false has already had (or will not get twice) the rescan row.
        mHandler.post(() -> {
            mScanning = false;
            if (mOnNfsListener != null) {
                mOnNfsListener.onComplete();
            }
        });
    }

    private void post(Runnable call) {
        mHandler.post(() -> {
            if (mOnNfsListener != null) {
                call.run();
            }
        });
    }

    /**
     * The host addresses x.y.z.1 to x.y.z.254 of an IPv4 address x.y.z.w; none for anything else.
     */
    static List<String> subnet(String host) {
        List<String> ips = new ArrayList<>();
        if (host != null && host.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            String prefix = host.substring(0, host.lastIndexOf('.') + 1);
            for (int i = 1; i < 255; i++) {
                ips.add(prefix + i);
            }
        }
        return ips;
    }
}
