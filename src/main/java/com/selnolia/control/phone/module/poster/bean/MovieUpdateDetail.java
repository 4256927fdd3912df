package com.selnolia.control.phone.module.poster.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieUpdateDetail implements Serializable {

    public static class Actor implements Serializable {
    }

    public static class Certification implements Serializable {
    }

    public static class Director implements Serializable {
    }

    public static class Video implements Serializable {
    }
}
