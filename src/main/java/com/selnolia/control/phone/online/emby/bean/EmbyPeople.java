package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** A person (actor, director) of a video. */
public class EmbyPeople implements Serializable {
    private String Id;
    private String Name;
    private String Role;
    private String Type;
    private String PrimaryImageTag;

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

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPrimaryImageTag() {
        return PrimaryImageTag;
    }

    public void setPrimaryImageTag(String PrimaryImageTag) {
        this.PrimaryImageTag = PrimaryImageTag;
    }
}
