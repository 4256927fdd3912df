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
        private double lHPFRange;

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

        public double getLHPFRange() {
            return lHPFRange;
        }

        public void setLHPFRange(double lHPFRange) {
            this.lHPFRange = lHPFRange;
        }
    }

    public static class Compress implements Serializable {
        private double attackMin;
        private double attackMax;
        private double releaseMin;
        private double releaseMax;
        private double tMax;
        private double tMin;
        private double rMax;
        private double rMin;

        public double getAttackMin() {
            return attackMin;
        }

        public void setAttackMin(double attackMin) {
            this.attackMin = attackMin;
        }

        public double getAttackMax() {
            return attackMax;
        }

        public void setAttackMax(double attackMax) {
            this.attackMax = attackMax;
        }

        public double getReleaseMin() {
            return releaseMin;
        }

        public void setReleaseMin(double releaseMin) {
            this.releaseMin = releaseMin;
        }

        public double getReleaseMax() {
            return releaseMax;
        }

        public void setReleaseMax(double releaseMax) {
            this.releaseMax = releaseMax;
        }

        public double gettMax() {
            return tMax;
        }

        public void setTMax(double tMax) {
            this.tMax = tMax;
        }

        public double gettMin() {
            return tMin;
        }

        public void setTMin(double tMin) {
            this.tMin = tMin;
        }

        public double getrMax() {
            return rMax;
        }

        public void setRMax(double rMax) {
            this.rMax = rMax;
        }

        public double getrMin() {
            return rMin;
        }

        public void setRMin(double rMin) {
            this.rMin = rMin;
        }
    }

    public static class Volume implements Serializable {
        private double min;
        private double max;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }
    }

    public static class Gain implements Serializable {
        private double gainMax;
        private double gainMin;

        public double getGainMax() {
            return gainMax;
        }

        public void setGainMax(double gainMax) {
            this.gainMax = gainMax;
        }

        public double getGainMin() {
            return gainMin;
        }

        public void setGainMin(double gainMin) {
            this.gainMin = gainMin;
        }
    }

    public static class Q implements Serializable {
        private double qMax;
        private double qMin;

        public double getqMax() {
            return qMax;
        }

        public void setQMax(double qMax) {
            this.qMax = qMax;
        }

        public double getqMin() {
            return qMin;
        }

        public void setQMin(double qMin) {
            this.qMin = qMin;
        }
    }
}
