package com.zalnorel.mylibrary.bean;

/**
 * EventBus event: whether the radio station list just loaded has any station.
 */
public class MessageEvent {
    private boolean hasData;

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public MessageEvent(boolean hasData) {
        this.hasData = hasData;
    }
}
