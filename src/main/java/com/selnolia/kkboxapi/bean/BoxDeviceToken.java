package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * The KKBox login the device keeps; data is null while nobody is signed in there.
 */
public class BoxDeviceToken implements Serializable {
    private int status;
    private BoxToken data;

    public int getStatus() {
        return status;
    }

    public BoxToken getData() {
        return data;
    }
}
