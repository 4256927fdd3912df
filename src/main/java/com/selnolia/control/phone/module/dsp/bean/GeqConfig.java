package com.selnolia.control.phone.module.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class GeqConfig implements Serializable {
    private Compress compress;
    private double geqBalanceMin;
    private Volume volume;
    private double geqBalanceMax;
    private GeqConfig.LHPF lhpf;
    private boolean supportCustomFc;
    private Gain gain;
    private Q q;
    private double fcMax;
    private double fcMin;

    public Compress getCompress() {
        return compress;
    }

    public void setCompress(Compress compress) {
        this.compress = compress;
    }

    public double getGeqBalanceMin() {
        return geqBalanceMin;
    }

    public void setGeqBalanceMin(double geqBalanceMin) {
        this.geqBalanceMin = geqBalanceMin;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    public double getGeqBalanceMax() {
        return geqBalanceMax;
    }

    public void setGeqBalanceMax(double geqBalanceMax) {
        this.geqBalanceMax = geqBalanceMax;
    }

    public GeqConfig.LHPF getLhpf() {
        return lhpf;
    }

    public void setLhpf(GeqConfig.LHPF lhpf) {
        this.lhpf = lhpf;
    }

    public boolean isSupportCustomFc() {
        return supportCustomFc;
    }

    public void setSupportCustomFc(boolean supportCustomFc) {
        this.supportCustomFc = supportCustomFc;
    }

    public Gain getGain() {
        return gain;
    }

    public void setGain(Gain gain) {
        this.gain = gain;
    }

    public Q getQ() {
        return q;
    }

    public void setQ(Q q) {
        this.q = q;
    }

    public double getFcMax() {
        return fcMax;
    }

    public void setFcMax(double fcMax) {
        this.fcMax = fcMax;
    }

    public double getFcMin() {
        return fcMin;
    }

    public void setFcMin(double fcMin) {
        this.fcMin = fcMin;
    }

    public static class LHPF implements Serializable {
        private double lHPFMax;
        private double lHPFMin;

        public double getLHPFMax() {
            return lHPFMax;
        }

        public void setLHPFMax(double lHPFMax) {
            this.lHPFMax = lHPFMax;
        }

        public double getLHPFMin() {
            return lHPFMin;
        }

        public void setLHPFMin(double lHPFMin) {
            this.lHPFMin = lHPFMin;
        }
    }

    public static class Compress implements Serializable {
    }

    public static class Volume implements Serializable {
    }

    public static class Gain implements Serializable {
    }

    public static class Q implements Serializable {
    }
}
