package com.selnolia.control.phone.module.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class EQFrSelectBean implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
