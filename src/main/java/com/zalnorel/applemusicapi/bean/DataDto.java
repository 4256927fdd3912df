/*
 * Maps one resource entry of a response. Its id, type and href sit beside an AttributesDto with
 * the resource's properties and a RelationshipsDto for linked resources. Gson fills it by
 * reflection, so any key the server omits stays null.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings("all")
public class DataDto {

    @SerializedName("href")
    private String href;
    @SerializedName("attributes")
    private AttributesDto attributes;
    @SerializedName("relationships")
    private RelationshipsDto relationships;

    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private String id;

    /**
     * views is keyed by view name, for example "top-songs", with one ResultDto per key. It is null
     * when the entry has no views object.
     */
    @SerializedName("views")
    private Map<String, ResultDto> views;





    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public AttributesDto getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesDto attributes) {
        this.attributes = attributes;
    }

    public RelationshipsDto getRelationships() {
        return relationships;
    }

    public void setRelationships(RelationshipsDto relationships) {
        this.relationships = relationships;
    }

    public Map<String, ResultDto> getViews() {
        return views;
    }

    public void setViews(Map<String, ResultDto> views) {
        this.views = views;
    }
}
