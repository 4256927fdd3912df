/*
 * Finds playlist files under a folder without blocking the main thread. execute hands a recursive
 * walk to a shared thread pool. The walk collects matches and posts a running count after each
 * one, and the full list is posted to the main thread once the walk ends. Both listeners may be
 * null.
 */
package com.selnolia.streamer.player.tools;

import android.os.Handler;
import android.os.Looper;

import com.selnolia.streamer.player.bean.FileM3uBean;
import com.selnolia.util.ThreadPoolFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class M3uFileSearchTask {
    private final File file;
    private final OnSearchCompleteListener completeListener;
    private final Handler handler;

    public interface OnSearchCompleteListener {
        void onSearchComplete(List<FileM3uBean> fileList);
    }
    /**
     * Never reset, so a second execute keeps counting from the first run's total.
     */
    private int fileCount = 0;
    private OnProgressUpdateListener progressUpdateListener;

    public M3uFileSearchTask(File file, OnSearchCompleteListener completeListener, OnProgressUpdateListener progressUpdateListener) {
        this.file = file;
        this.completeListener = completeListener;
        this.progressUpdateListener = progressUpdateListener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void execute() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
            List<FileM3uBean> fileList = new ArrayList<>();
            collectM3UFiles(file, fileList);
            handler.post(() -> {
                if (completeListener != null) {
                    completeListener.onSearchComplete(fileList);
                }
            });
        });
    }

    private void collectM3UFiles(File directory, List<FileM3uBean> mFileM3uBean) {
        // listFiles returns null for an unreadable path or a plain file, which is then skipped.
        // Hidden entries are skipped too, including hidden folders.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isHidden()) {
                    if (file.isDirectory()) {
                        collectM3UFiles(file, mFileM3uBean);
                    } else if (file.getName().toLowerCase().endsWith(".m3u")||file.getName().toLowerCase().endsWith(".m3u8")||file.getName().toLowerCase().endsWith(".evpls")) {
                        mFileM3uBean.add(new FileM3uBean(file, true));
                        fileCount++;
                        // The posted code reads fileCount when it runs, so it may report a count
                        // reached later.
                        handler.post(() -> {
                            if (progressUpdateListener != null) {
                                progressUpdateListener.onProgressUpdate(fileCount);
                            }
                        });
                    }
                }
            }
        }
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(int count);
    }
}
