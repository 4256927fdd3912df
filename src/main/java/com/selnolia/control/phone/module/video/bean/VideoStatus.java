package com.selnolia.control.phone.module.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class VideoStatus implements Serializable {
    private VideoStatus.VideoBean video;

    public VideoStatus.VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoStatus.VideoBean video) {
        this.video = video;
    }

    public static class VideoBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
