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
        private int attackMax;
        private double releaseMin;
        private int releaseMax;
        private String tMax;
        private String tMin;
        private String rMax;
        private String rMin;

        public double getAttackMin() {
            return attackMin;
        }

        public void setAttackMin(double attackMin) {
            this.attackMin = attackMin;
        }

        public int getAttackMax() {
            return attackMax;
        }

        public void setAttackMax(int attackMax) {
            this.attackMax = attackMax;
        }

        public double getReleaseMin() {
            return releaseMin;
        }

        public void setReleaseMin(double releaseMin) {
            this.releaseMin = releaseMin;
        }

        public int getReleaseMax() {
            return releaseMax;
        }

        public void setReleaseMax(int releaseMax) {
            this.releaseMax = releaseMax;
        }

        public String getTMax() {
            return tMax;
        }

        public void setTMax(String tMax) {
            this.tMax = tMax;
        }

        public String getTMin() {
            return tMin;
        }

        public void setTMin(String tMin) {
            this.tMin = tMin;
        }

        public String getRMax() {
            return rMax;
        }

        public void setRMax(String rMax) {
            this.rMax = rMax;
        }

        public String getRMin() {
            return rMin;
        }

        public void setRMin(String rMin) {
            this.rMin = rMin;
        }
    }

    public static class Volume implements Serializable {
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    public static class Gain implements Serializable {
        private int gainMax;
        private int gainMin;

        public int getGainMax() {
            return gainMax;
        }

        public void setGainMax(int gainMax) {
            this.gainMax = gainMax;
        }

        public int getGainMin() {
            return gainMin;
        }

        public void setGainMin(int gainMin) {
            this.gainMin = gainMin;
        }
    }

    public static class Q implements Serializable {
        private int qMax;
        private int qMin;

        public int getQMax() {
            return qMax;
        }

        public void setQMax(int qMax) {
            this.qMax = qMax;
        }

        public int getQMin() {
            return qMin;
        }

        public void setQMin(int qMin) {
            this.qMin = qMin;
        }
    }
}
