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
        private String audioInfo;
        private String output;
        private String title;
        private String path;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(String audioInfo) {
            this.audioInfo = audioInfo;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
