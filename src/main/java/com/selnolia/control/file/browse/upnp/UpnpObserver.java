package com.selnolia.control.file.browse.upnp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.selnolia.control.file.R;
import com.selnolia.control.file.browse.tool.BrowseNetTool;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.FilterResult;

/**
 * The UPnP media servers the device sees. search() has the device search its network and reads
 * its server list once a second for SEARCH_TIME; while watching, the list is read again every
 * WATCH_INTERVAL; each change is reported. The rows are the UPnP root's: "..", the servers and,
 * when no search runs, the rescan row.
 */
public class UpnpObserver {

    private static final int SEARCH_TIME = 5000;
    private static final int POLL_INTERVAL = 1000;
    private static final int WATCH_INTERVAL = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final BrowseNetTool mNetTool;
    private OnUpnpListener mOnUpnpListener;
    private List<FileItem> mDevices = new ArrayList<>();
    private volatile boolean mSearching = false;
    private volatile boolean mWatching = false;
    private volatile int mWatchGeneration = 0;
    private volatile boolean mStopped = false;

    public UpnpObserver(Context context, ZcpDevice device) {
        mContext = context.getApplicationContext();
        mNetTool = new BrowseNetTool(device);
    }

    public void setOnUpnpListener(OnUpnpListener onUpnpListener) {
        mOnUpnpListener = onUpnpListener;
    }

    public boolean isSearching() {
        return mSearching;
    }

    public void search() {
        if (mSearching) {
            return;
        }
        mSearching = true;
        mStopped = false;
        stopWatching();
        if (mOnUpnpListener != null) {
            mOnUpnpListener.onStart();
        }
        new Thread(() -> {
            mNetTool.startSearchUpnp();
            for (int time = 0; time < SEARCH_TIME && !mStopped; time += POLL_INTERVAL) {
                sleep(POLL_INTERVAL);
                if (mStopped) {
                    break;
                }
                List<FileItem> devices = mNetTool.getUpnpDevices();
                int progress = (time + POLL_INTERVAL) * 100 / SEARCH_TIME;
                mHandler.post(() -> {
                    if (mOnUpnpListener == null || mStopped) {
                        return;
                    }
                    // servers show as they answer
                    if (setDevices(devices)) {
                        mOnUpnpListener.onUpnpList(result());
                    }
                    mOnUpnpListener.onProgress(progress);
                });
            }
            mHandler.post(() -> {
                mSearching = false;
                if (mOnUpnpListener != null && !mStopped) {
                    mOnUpnpListener.onUpnpList(result());
                    mOnUpnpListener.onComplete();
                }
            });
        }, "UpnpSearch").start();
    }

    public void startWatching() {
        if (mWatching || mSearching) {
            return;
        }
        mWatching = true;
        mStopped = false;
        final int generation = ++mWatchGeneration;
        new Thread(() -> {
            while (mWatching && !mStopped && generation == mWatchGeneration) {
                sleep(WATCH_INTERVAL);
                if (!mWatching || mStopped || generation != mWatchGeneration) {
                    break;
                }
                List<FileItem> devices = mNetTool.getUpnpDevices();
                mHandler.post(() -> {
                    if (mWatching && generation == mWatchGeneration && setDevices(devices) && mOnUpnpListener != null) {
                        mOnUpnpListener.onUpnpList(result());
                    }
                });
            }
        }, "UpnpWatch").start();
    }

    public void stopWatching() {
        mWatching = false;
    }

    public void stop() {
        mStopped = true;
        mWatching = false;
    }

    /**
     * The UPnP root's rows: "..", the servers found so far and, unless a search runs, the rescan
     * row.
     */
    public List<FileItem> getItems() {
        List<FileItem> items = new ArrayList<>(mDevices.size() + 2);
        items.add(new FileItem(FileItem.TYPE_BACK, ".."));
        items.addAll(mDevices);
        if (!mSearching) {
            items.add(new FileItem(FileItem.TYPE_RESCAN_UPNP, mContext.getString(R.string.rescan_upnp)));
        }
        return items;
    }

    private FilterResult<FileItem> result() {
        return new FilterResult<>(getItems(), null, null, null, -1, false);
    }

    /** Keeps the new list; true when it differs from the one before (by url). */
    private boolean setDevices(List<FileItem> devices) {
        boolean changed = devices.size() != mDevices.size();
        for (int i = 0; !changed && i < devices.size(); i++) {
            changed = !String.valueOf(devices.get(i).getUrl()).equals(mDevices.get(i).getUrl());
        }
        mDevices = new ArrayList<>(devices);
        return changed;
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
