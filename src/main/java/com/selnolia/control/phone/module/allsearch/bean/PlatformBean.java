package com.selnolia.control.phone.module.allsearch.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class PlatformBean implements Serializable {
}
