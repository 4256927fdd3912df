package com.selnolia.control.phone.module.video.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class AggregationOfFile implements Serializable {
}
