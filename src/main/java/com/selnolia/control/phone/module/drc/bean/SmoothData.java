package com.selnolia.control.phone.module.drc.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SmoothData implements Serializable {

    public static class Smooth implements Serializable {
        public String name;
        public String smooth;
    }
}
