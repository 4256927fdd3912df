package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** The Emby/Jellyfin servers the device knows or found. */
public class EmbyServerBean implements Serializable {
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
        private String Id;
        private String Name;
        private String ServerAddress;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getServerAddress() {
            return ServerAddress;
        }

        public void setServerAddress(String ServerAddress) {
            this.ServerAddress = ServerAddress;
        }
    }
}
