package com.selnolia.control.phone.module.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class XyListBean implements Serializable {
    private float y;
    private float x;

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
