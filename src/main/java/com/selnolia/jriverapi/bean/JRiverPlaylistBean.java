package com.selnolia.jriverapi.bean;

/**
 * One playlist of the server's Playlists/List answer, filled field by field by XmlParserUtils
 * (ID, Name, Path, Type, MediaTypes).
 */
public class JRiverPlaylistBean {

    private String id;
    private String name;
    private String path;
    private String type;
    private String mediaTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMediaTypes(String mediaTypes) {
        this.mediaTypes = mediaTypes;
    }
}
