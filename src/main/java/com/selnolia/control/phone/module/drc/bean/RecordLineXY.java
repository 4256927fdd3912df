/*
 * Holds one float XY point. The fields are package-private, so only code in this package can set
 * them.
 */
package com.selnolia.control.phone.module.drc.bean;

import java.io.Serializable;

public class RecordLineXY implements Serializable {
    float x;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    float y;
}
