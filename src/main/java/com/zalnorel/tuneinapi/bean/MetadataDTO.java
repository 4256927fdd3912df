package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Facts about the page's subject as a whole.
 */
public class MetadataDTO implements Serializable {
    @SerializedName("Properties")
    private PropertiesDTO properties;

    public PropertiesDTO getProperties() {
        return properties;
    }

    public void setProperties(PropertiesDTO properties) {
        this.properties = properties;
    }
}
