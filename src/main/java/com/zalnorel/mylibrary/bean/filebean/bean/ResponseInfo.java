package com.zalnorel.mylibrary.bean.filebean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A file listing reply of the device: code (0 on success), message and the items.
 */
public class ResponseInfo implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<FileItem> list;
        private boolean canRead;
        private boolean canWrite;

        public List<FileItem> getList() {
            return list;
        }

        public void setList(List<FileItem> list) {
            this.list = list;
        }

        public boolean isCanRead() {
            return canRead;
        }

        public void setCanRead(boolean canRead) {
            this.canRead = canRead;
        }

        public boolean isCanWrite() {
            return canWrite;
        }

        public void setCanWrite(boolean canWrite) {
            this.canWrite = canWrite;
        }
    }
}
