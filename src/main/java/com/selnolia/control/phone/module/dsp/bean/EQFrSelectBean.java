package com.selnolia.control.phone.module.dsp.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class EQFrSelectBean implements Serializable {
}
