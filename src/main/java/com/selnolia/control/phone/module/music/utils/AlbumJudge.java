/*
 * Checks off the main thread whether a Music item is in the list kept by MusicManager, then
 * reports back on the handler's thread. load queues a LoadRunnable on a four-thread pool. That
 * runnable stores the answer with setList and posts a ResultRunnable, which calls the subclass's
 * onLoad with the same ViewHolder. After release stops the pool, further load calls are rejected.
 */
package com.selnolia.control.phone.module.music.utils;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 界面临时判断
 */
public abstract class AlbumJudge {
    private ExecutorService executor;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, normally the
     * main thread. The object must be built on a thread with a Looper, and onLoad runs there.
     */
    private Handler handler = new Handler();
    public AlbumJudge() {
        executor = Executors.newScheduledThreadPool(4);
    }

    public void load(Music music,RecyclerView.ViewHolder holder){
        executor.execute(new LoadRunnable(music, holder));
    }

    public void release(){
        try {
            executor.shutdown();
            // shutdown stops new work; shutdownNow then interrupts running checks and drops queued
            // ones, so pending onLoad calls may never arrive.
            executor.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the handler's thread after the music's list flag has been updated.
     */
    protected abstract void onLoad(RecyclerView.ViewHolder holder);

    private class LoadRunnable implements Runnable{
        private RecyclerView.ViewHolder holder;
        private Music music;

        private LoadRunnable(Music music, RecyclerView.ViewHolder holder) {
            this.music = music;
            this.holder = holder;
        }

        @Override
        public void run() {
            boolean list = MusicManager.getInstance().isList(music);
            music.setList(list);
            handler.post(new ResultRunnable(holder));
        }
    }

    private class ResultRunnable implements Runnable{
        private RecyclerView.ViewHolder holder;

        private ResultRunnable(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            onLoad(holder);
        }
    }
}
