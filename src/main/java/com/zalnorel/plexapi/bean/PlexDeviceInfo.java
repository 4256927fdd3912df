package com.zalnorel.plexapi.bean;

import java.io.Serializable;

/**
 * A music section ("artist" type) of the Plex server, stored per client identifier and account
 * (table PLEX_DEVICE_INFO). locations is the section's folder list as JSON; mappingPath is the
 * folder on the device that the user maps the section to (empty when not mapped).
 */
public class PlexDeviceInfo implements Serializable {
    private Long id;
    private String key;
    private String title;
    private String type;
    private String uuid;
    private String clientIdentifier;
    private String accountUUID;
    private String locations;
    private String mappingPath;

    public PlexDeviceInfo() {
    }

    public PlexDeviceInfo(Long id, String key, String title, String type, String uuid,
            String clientIdentifier, String accountUUID, String locations, String mappingPath) {
        this.id = id;
        this.key = key;
        this.title = title;
        this.type = type;
        this.uuid = uuid;
        this.clientIdentifier = clientIdentifier;
        this.accountUUID = accountUUID;
        this.locations = locations;
        this.mappingPath = mappingPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    public void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getMappingPath() {
        return mappingPath;
    }

    public void setMappingPath(String mappingPath) {
        this.mappingPath = mappingPath;
    }
}
