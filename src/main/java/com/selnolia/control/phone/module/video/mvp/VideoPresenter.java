package com.selnolia.control.phone.module.video.mvp;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.module.video.bean.VideoStatus;

/**
 * The device's video player as the remote screen and the device card see it: what plays now, and
 * play / pause, next and previous. getPlayStatus asks the device on the calling thread (callers
 * run it off the main thread); the commands go on a background thread and their answer is not
 * read (skipAndWait waits for it on the calling thread). The video controller's paths follow the
 * music controller's (playOrPause, playNext, playLast) under /SelnoliaVideoPlay.
 */
public class VideoPresenter {
    private static final String PLAY_STATUS = "/SelnoliaVideoPlay/getPlayStatus";
    private static final String PLAY_OR_PAUSE = "/SelnoliaVideoPlay/playOrPause?status=%d";
    private static final String PLAY_NEXT = "/SelnoliaVideoPlay/playNext";
    private static final String PLAY_LAST = "/SelnoliaVideoPlay/playLast";

    private final ZcpDevice mDevice;

    public VideoPresenter(ZcpDevice device) {
        this.mDevice = device;
    }

    /**
     * What the device's video player reports, or null when it cannot be read.
     */
    public VideoStatus getPlayStatus() {
        try {
            return Utils.build(mDevice, PLAY_STATUS).getRespose().toObject(VideoStatus.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 1 plays, 0 pauses.
     */
    public void play(int status) {
        send(String.format(PLAY_OR_PAUSE, status));
    }

    public void next() {
        send(PLAY_NEXT);
    }

    public void previous() {
        send(PLAY_LAST);
    }

    /**
     * Next (true) or previous (false) on the calling thread, returning once the device has answered.
     */
    public void skipAndWait(boolean next) {
        Utils.connect(Utils.toUrl(mDevice, next ? PLAY_NEXT : PLAY_LAST));
    }

    private void send(String path) {
        if (mDevice == null) {
            return;
        }
        final String url = Utils.toUrl(mDevice, path);
        new Thread(() -> Utils.connect(url)).start();
    }
}
