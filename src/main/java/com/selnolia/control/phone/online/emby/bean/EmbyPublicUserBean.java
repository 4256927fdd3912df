package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** A server's public users, offered at sign-in. */
public class EmbyPublicUserBean implements Serializable {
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
        private boolean HasPassword;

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

        public boolean isHasPassword() {
            return HasPassword;
        }

        public void setHasPassword(boolean HasPassword) {
            this.HasPassword = HasPassword;
        }
    }
}
