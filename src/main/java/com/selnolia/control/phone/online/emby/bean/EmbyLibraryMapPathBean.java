package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** The path mappings saved on the device. */
public class EmbyLibraryMapPathBean implements Serializable {
    private Integer status;
    private List<Data> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String itemId;
        private String mapPath;
        private String localPath;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getMapPath() {
            return mapPath;
        }

        public void setMapPath(String mapPath) {
            this.mapPath = mapPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }
}
