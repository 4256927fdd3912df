package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspTipBean extends BaseRespose implements Serializable {
}
