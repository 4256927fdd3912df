package com.selnolia.control.phone.client.bean;

import java.util.List;

/**
 * The device models grouped by kind (streamers, DACs, ...): each group's title in English and
 * Chinese and its models.
 */
public class AddDeviceBeanV1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String title;
        private String titleZh;
        private List<AddDeviceBean.DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleZh() {
            return titleZh;
        }

        public void setTitleZh(String titleZh) {
            this.titleZh = titleZh;
        }

        public List<AddDeviceBean.DataBean> getData() {
            return data;
        }

        public void setData(List<AddDeviceBean.DataBean> data) {
            this.data = data;
        }
    }
}
