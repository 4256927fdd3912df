package com.zalnorel.mylibrary.bean;

/**
 * EventBus event: the EQ/FIR settings of the configuration with this id changed and are to be
 * reloaded.
 */
public class EQRefreshEvent {
    private String type;
    private int id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EQRefreshEvent(String type, int id) {
        this.type = type;
        this.id = id;
    }
}
