package com.zalnorel.plexmusic.bean;

/**
 * The Plex login the device holds (getPlexServerInfo's data): tokens, the server's addresses and
 * the account.
 */
public class PlexServerInfo {
    private String userToken;
    private String plexAuthToken;
    private String clientIdentifier;
    private boolean httpsRequired;
    private String plexAccountUUID;
    private String serverAddress;
    private String userName;
    private String deviceSerialNumber;
    private String remoteAddress;
    private String localAddress;

    public String getUserToken() {
        return userToken;
    }

    public String getPlexAuthToken() {
        return plexAuthToken;
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    public boolean isHttpsRequired() {
        return httpsRequired;
    }

    public String getPlexAccountUUID() {
        return plexAccountUUID;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public String getLocalAddress() {
        return localAddress;
    }
}
