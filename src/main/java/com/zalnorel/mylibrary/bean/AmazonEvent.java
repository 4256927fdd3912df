package com.zalnorel.mylibrary.bean;

import com.zalnorel.mylibrary.musicbean.Music;

/**
 * EventBus event carrying a message of the Amazon Music service for the screen in front (a null
 * message closes the one shown).
 */
public class AmazonEvent {
    private String type;
    private Music.MessageBean messageBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Music.MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(Music.MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public AmazonEvent(String type, Music.MessageBean messageBean) {
        this.type = type;
        this.messageBean = messageBean;
    }
}
