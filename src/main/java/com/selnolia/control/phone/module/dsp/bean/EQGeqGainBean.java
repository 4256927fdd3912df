package com.selnolia.control.phone.module.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One band of the graphic EQ, as the device's config holds it: its label (the band's frequency)
 * and its gain in dB.
 */
public class EQGeqGainBean implements Serializable {
    private String name;
    private double gain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }
}
