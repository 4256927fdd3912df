package com.selnolia.navidrome_musicapi.bean;

/**
 * A Navidrome server saved on the device (getNavidromeServers): the fields addNavidromeServer
 * takes, and the id the device gives it.
 */
public class NavidromeServersBean {
    private long id;
    private String name;
    private String userName;
    private String pwd;
    private String url;
    private String port;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUrl() {
        return url;
    }

    public String getPort() {
        return port;
    }
}
