package com.selnolia.control.phone.online.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * The stream qualities the device offers for a service (getMusicStreamQuality) and the one chosen.
 */
public class StreamBean extends BaseRespose {
    private int selectIndex;
    private List<DataBean> data;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A quality: the id sent back to choose it, its label, and (quality dialog) its icon path on
     * the device, whether it is a heading row, its description, whether it is supported and
     * whether it is a trial.
     */
    public static class DataBean implements Serializable {
        private String quality;
        private String title;
        private String qualityIcon;
        private boolean isTitle;
        private String description;
        private boolean support;
        private boolean tryPlay;

        public String getQualityIcon() {
            return qualityIcon;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSupport() {
            return support;
        }

        public boolean isTryPlay() {
            return tryPlay;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
