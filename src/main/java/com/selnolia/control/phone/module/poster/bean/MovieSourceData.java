package com.selnolia.control.phone.module.poster.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieSourceData implements Serializable {

    public static class Item implements Serializable {
    }
}
