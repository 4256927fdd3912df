package com.selnolia.control.file.browse.favorites;

import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.selnolia.control.file.browse.tool.BrowseNetTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's favourite files off the main thread and hands them to the listener on it.
 */
public class FavorWork {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ZcpDevice mDevice;
    private OnFavoritesListener mOnFavoritesListener;

    public FavorWork(ZcpDevice device) {
        mDevice = device;
    }

    public void setOnFavoritesListener(OnFavoritesListener onFavoritesListener) {
        mOnFavoritesListener = onFavoritesListener;
    }

    public void start() {
        new Thread(() -> {
            List<FileItem> items = new ArrayList<>();
            try {
                List<FileItem> favorites = new BrowseNetTool(mDevice).getFavoritesFile();
                if (favorites != null) {
                    items.addAll(favorites);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.post(() -> {
                if (mOnFavoritesListener != null) {
                    mOnFavoritesListener.onComplete(items);
                }
            });
        }, "FavorWork").start();
    }
}
