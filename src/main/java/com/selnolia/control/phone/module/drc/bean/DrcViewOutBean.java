package com.selnolia.control.phone.module.drc.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DrcViewOutBean implements Serializable {

    public static class DrcTargetBean implements Serializable {
    }
}
