package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A listing of a UPnP/WebDAV/cloud source: its entries and, when paged, the link of the next page.
 */
public class UpnpDeviceBean implements Serializable {
    private int status;
    private String nextLink;
    private int page;
    private List<FileListBean> fileList;

    /** The page this answer holds, when the source pages by number (the next one is page + 1). */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public static class FileListBean implements Serializable {
        private long id;
        private String name;
        private String url;
        private String parent;
        private String albumArt;
        private String driveId;
        private String file_id;
        private String playJson;
        private int netWorkType;
        private long size;
        private String serverAddress;
        private String port;
        private String accountName;
        private String password;
        private boolean https;
        private boolean isDir;
        private boolean isDevice;
        private boolean back;
        private boolean audio;
        private boolean video;
        private boolean img;
        private boolean ISO;
        private boolean supportIsoPlay;
        private boolean supported;
        private String time;

        /** A track's length or a file's date, as the device's listing gives it. */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getAlbumArt() {
            return albumArt;
        }

        public void setAlbumArt(String albumArt) {
            this.albumArt = albumArt;
        }

        public String getDriveId() {
            return driveId;
        }

        public void setDriveId(String driveId) {
            this.driveId = driveId;
        }

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getPlayJson() {
            return playJson;
        }

        public void setPlayJson(String playJson) {
            this.playJson = playJson;
        }

        public int getNetWorkType() {
            return netWorkType;
        }

        public void setNetWorkType(int netWorkType) {
            this.netWorkType = netWorkType;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getServerAddress() {
            return serverAddress;
        }

        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isHttps() {
            return https;
        }

        public void setHttps(boolean https) {
            this.https = https;
        }

        public boolean isIsDir() {
            return isDir;
        }

        public void setIsDir(boolean isDir) {
            this.isDir = isDir;
        }

        public boolean isIsDevice() {
            return isDevice;
        }

        public void setIsDevice(boolean isDevice) {
            this.isDevice = isDevice;
        }

        public boolean isBack() {
            return back;
        }

        public void setBack(boolean back) {
            this.back = back;
        }

        public boolean isAudio() {
            return audio;
        }

        public void setAudio(boolean audio) {
            this.audio = audio;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public boolean isImg() {
            return img;
        }

        public void setImg(boolean img) {
            this.img = img;
        }

        public boolean isISO() {
            return ISO;
        }

        public void setISO(boolean ISO) {
            this.ISO = ISO;
        }

        public boolean isSupportIsoPlay() {
            return supportIsoPlay;
        }

        public void setSupportIsoPlay(boolean supportIsoPlay) {
            this.supportIsoPlay = supportIsoPlay;
        }

        public boolean isSupported() {
            return supported;
        }

        public void setSupported(boolean supported) {
            this.supported = supported;
        }

        public FileListBean() {
        }

        /**
         * isBack true: the "back to the parent folder" row put first in a listing.
         */
        public FileListBean(boolean isBack) {
            this.back = isBack;
        }
    }
}
