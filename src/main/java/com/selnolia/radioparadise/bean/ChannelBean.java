/*
 * Holds one channel entry, mapping the JSON keys chan, title, stream_name and image to fields
 * through Gson's @SerializedName, with plain getters and setters.
 */
package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances travel through Java serialization, for example as an Intent extra.
 * With no serialVersionUID declared, the runtime derives one from the class shape, so changing the
 * fields changes it.
 */
public class ChannelBean implements Serializable {

    @SerializedName("chan")
    private String chan;
    @SerializedName("title")
    private String title;
    @SerializedName("stream_name")
    private String streamName;
    @SerializedName("image")
    private String image;

    public String getChan() {
        return chan;
    }

    public void setChan(String chan) {
        this.chan = chan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
